/*
 * Callback for the dialog that shows the server's comment message. Both handlers are empty and
 * take no further action.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PinlunCommentMsgCallback extends AbstractConfirmDialog {
    final PinlunCommentTask owner;

    PinlunCommentMsgCallback(PinlunCommentTask owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
