/*
 * Confirm dialog for an order-post error message. Confirming finishes the wait activity reached
 * through the owning task, and cancel does nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PostDJErrorDialog extends AbstractConfirmDialog {
    final PostDJResponseTask task;

    PostDJErrorDialog(PostDJResponseTask task) {
        this.task = task;
    }

    @Override
    public void onConfirm() {
        this.task.activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
