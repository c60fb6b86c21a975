/*
 * Callbacks for the dialog shown when a cancel request returns no data; both buttons run no code,
 * so the dialog only reports the failure.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class CancelFailDialogListener extends AbstractConfirmDialog {
    CancelFailDialogListener(CancelOrderRunnable parent) {
        this.parent = parent;
    }

    final CancelOrderRunnable parent;

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

}
