/*
 * Callback for the comment-failure dialog. Confirm and cancel are both empty, so dismissing the
 * dialog triggers nothing else.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PinlunCommentFailCallback extends AbstractConfirmDialog {
    final PinlunCommentTask owner;

    PinlunCommentFailCallback(PinlunCommentTask owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
