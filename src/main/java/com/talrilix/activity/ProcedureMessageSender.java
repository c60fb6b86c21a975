/*
 * Dialog callbacks for PostOrderFailTask. Confirming posts message 300 to the activity's handler,
 * with the task's time as arg1; cancelling runs no code.
 */
package com.talrilix.activity;

import android.os.Message;

import com.talrilix.customView.AbstractConfirmDialog;

class ProcedureMessageSender extends AbstractConfirmDialog {

    ProcedureMessageSender(CurrentOrderProcedureActivity.PostOrderFailTask owner) {
        this.owner = owner;
    }

    final CurrentOrderProcedureActivity.PostOrderFailTask owner;

    @Override
    public void onConfirm() {
        Message message = new Message();

        message.what = 300;
        // arg1 carries the time captured by the task, not the activity's current requestId.
        message.arg1 = owner.time;

        owner.activity.handler.sendMessage(message);
    }

    @Override
    public void onCancel() {
    }

}
