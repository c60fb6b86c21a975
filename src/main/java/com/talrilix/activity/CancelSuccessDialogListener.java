/*
 * Callbacks for the cancel-succeeded dialog. Confirming posts message 300 with the activity's
 * requestId to the activity's handler; cancelling runs no code.
 */
package com.talrilix.activity;

import android.os.Message;

import com.talrilix.customView.AbstractConfirmDialog;

class CancelSuccessDialogListener extends AbstractConfirmDialog {
    CancelSuccessDialogListener(CancelOrderRunnable parent) {
        this.parent = parent;
    }

    final CancelOrderRunnable parent;

    @Override
    public void onConfirm() {
        Message message = new Message();

        // ProcedureTickMessage sends the same what and arg1 values, so both reach the same handler
        // case.
        message.what = 300;
        message.arg1 = parent.activity.requestId;

        parent.activity.handler.sendMessage(message);

    }

    @Override
    public void onCancel() {

    }

}
