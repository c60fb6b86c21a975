/*
 * Dialog callback whose two handlers are empty, so answering the dialog triggers no action on the
 * page.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PinlunQuietDialogCallback extends AbstractConfirmDialog {
    final DrvPinlunActivity activity;

    PinlunQuietDialogCallback(DrvPinlunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
