/*
 * Confirm dialog tied to the recharge screen; its confirm and cancel callbacks take no action of
 * their own.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class RechargeDialog extends AbstractConfirmDialog {
    final RechargeActivity activity;

    RechargeDialog(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
