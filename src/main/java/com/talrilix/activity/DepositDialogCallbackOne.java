/*
 * Confirm-dialog callback bound to DepositActivity. Both handlers are empty, so the dialog only
 * displays its message.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class DepositDialogCallbackOne extends AbstractConfirmDialog {
    final DepositActivity activity;

    DepositDialogCallbackOne(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
