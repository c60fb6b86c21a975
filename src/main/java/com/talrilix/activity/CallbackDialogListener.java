/*
 * Confirm-dialog callbacks tied to an ActiveCenterLoadRunnable; confirm and cancel both run no
 * code, so choosing either button does nothing here.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class CallbackDialogListener extends AbstractConfirmDialog {
    CallbackDialogListener(ActiveCenterLoadRunnable listener) {
        this.loadRunnable = listener;
    }

    final ActiveCenterLoadRunnable loadRunnable;

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
    }
}
