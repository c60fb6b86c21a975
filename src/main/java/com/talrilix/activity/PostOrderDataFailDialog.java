/*
 * Confirm dialog shown when no order response is stored. Confirming finishes the PostOrderActivity
 * reached through the result task, and cancel does nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PostOrderDataFailDialog extends AbstractConfirmDialog {
    final PostOrderResultTask task;

    PostOrderDataFailDialog(PostOrderResultTask task) {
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
