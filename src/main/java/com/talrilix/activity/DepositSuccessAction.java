/*
 * Dialog handler for the verify_success message. DepositResponseTask has already applied the
 * coupon before showing it, so both handlers are empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class DepositSuccessAction extends AbstractConfirmDialog {
    final DepositResponseTask task;

    DepositSuccessAction(DepositResponseTask depositresponsetask) {
        super();
        this.task = depositresponsetask;
    }

    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }

}
