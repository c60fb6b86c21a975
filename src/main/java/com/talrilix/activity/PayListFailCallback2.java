/*
 * Confirm-dialog handler for the generic pay-list failure dialog, with empty confirm and cancel
 * handlers.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PayListFailCallback2 extends AbstractConfirmDialog {
    final PayListCheckTask task;

    PayListFailCallback2(PayListCheckTask task) {
        this.task = task;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
