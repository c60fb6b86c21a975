/*
 * Confirm-dialog callback bound to DrvComplainActivity. Both handlers are empty, so showing it
 * only presents a message to the user.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class ComplainDialogCallback extends AbstractConfirmDialog {
    final DrvComplainActivity activity;

    ComplainDialogCallback(DrvComplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
