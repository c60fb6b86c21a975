/*
 * Confirm-dialog handler for the server-error pay-list dialog; its confirm and cancel handlers
 * both do nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PayListErrorCallback2 extends AbstractConfirmDialog {
    final PayListCheckTask task;

    PayListErrorCallback2(PayListCheckTask task) {
        this.task = task;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
