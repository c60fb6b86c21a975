/*
 * Dialog callback with empty confirm and cancel, so the dialog only informs and starts nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PinlunSilentDialogCallback extends AbstractConfirmDialog {
    final DrvPinlunActivity activity;

    PinlunSilentDialogCallback(DrvPinlunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
