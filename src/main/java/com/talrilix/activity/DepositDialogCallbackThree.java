/*
 * Confirm-dialog callback tied to DepositActivity. Neither confirm nor cancel runs any code, so it
 * just shows a message.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class DepositDialogCallbackThree extends AbstractConfirmDialog {
    final DepositActivity activity;

    DepositDialogCallbackThree(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
