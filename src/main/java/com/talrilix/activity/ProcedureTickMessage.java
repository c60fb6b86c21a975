/*
 * Dialog callbacks that, on confirm, post message 300 with the activity's requestId to its
 * handler, the same message CancelSuccessDialogListener sends; cancel runs no code.
 */
package com.talrilix.activity;

import android.os.Message;

import com.talrilix.customView.AbstractConfirmDialog;

class ProcedureTickMessage extends AbstractConfirmDialog {
    ProcedureTickMessage(CurrentOrderProcedureActivity activity) {
        this.activity = activity;
    }

    final CurrentOrderProcedureActivity activity;

    @Override
    public void onConfirm() {
        Message message = new Message();

        message.what = 300;
        message.arg1 = activity.requestId;

        activity.handler.sendMessage(message);
    }

    @Override
    public void onCancel() {
    }

}
