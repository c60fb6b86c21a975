/*
 * Confirm-dialog callback bound to DepositActivity. Both of its handlers are empty and only the
 * message is shown.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class DepositDialogCallbackTwo extends AbstractConfirmDialog {
    final DepositActivity activity;

    DepositDialogCallbackTwo(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
