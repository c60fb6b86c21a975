/*
 * Dialog that RechargeResultRunnable uses to show the server's error comment; confirm and cancel
 * add no action.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class RechargeErrorDialog extends AbstractConfirmDialog {
    final RechargeResultRunnable owner;

    RechargeErrorDialog(RechargeResultRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
