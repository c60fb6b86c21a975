/*
 * Confirmation dialog bound to the evaluation activity; its confirm and cancel handlers are both
 * empty, so neither button does anything here.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PinlunCallbackFour extends AbstractConfirmDialog {
    final DrvDJPinlunActivity activity;

    PinlunCallbackFour(DrvDJPinlunActivity drvDJPinlunActivity) {
        this.activity = drvDJPinlunActivity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
