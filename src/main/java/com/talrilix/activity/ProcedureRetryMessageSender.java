/*
 * Dialog callbacks for PostOrderFailTask that, on confirm, post the same message as
 * ProcedureMessageSender: what 300, with arg1 set to the task's time. Cancel runs no code.
 */
package com.talrilix.activity;

import android.os.Message;

import com.talrilix.customView.AbstractConfirmDialog;

class ProcedureRetryMessageSender extends AbstractConfirmDialog {
    ProcedureRetryMessageSender(CurrentOrderProcedureActivity.PostOrderFailTask owner) {
        this.owner = owner;
    }

    final CurrentOrderProcedureActivity.PostOrderFailTask owner;

    @Override
    public void onConfirm() {

        Message message = new Message();

        message.what = 300;

        message.arg1 = owner.time;

        owner.activity.handler.sendMessage(message);

    }

    @Override
    public void onCancel() {
    }

}
