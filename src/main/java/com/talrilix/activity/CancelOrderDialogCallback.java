/*
 * Dialog actions for an order that PollOrderRunnable found in state 40 or 41. Confirm posts
 * what=300 to remove that slot and clears cancelDialog, so the next such order gets its own
 * dialog. Cancel keeps the dialog so it can be re-shown.
 */
package com.talrilix.activity;

import android.os.Message;

import com.talrilix.customView.AbstractConfirmDialog;

class CancelOrderDialogCallback extends AbstractConfirmDialog {
    private final int position;
    final PollOrderRunnable owner;

    CancelOrderDialogCallback(PollOrderRunnable owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        Message message = new Message();
        message.what = 300;
        message.arg1 = this.position;
        this.owner.activity.statusHandler.sendMessage(message);
        this.owner.activity.cancelDialog = null;
    }

    @Override
    public void onCancel() {
    }
}
