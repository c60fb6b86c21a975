/*
 * Dialog handler for the server's error comment when DepositResponseTask gets a nonzero code. Both
 * handlers are empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class DepositErrorAction extends AbstractConfirmDialog {
    final DepositResponseTask task;

    DepositErrorAction(DepositResponseTask depositresponsetask) {
        super();
        this.task = depositresponsetask;
    }

    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }

}
