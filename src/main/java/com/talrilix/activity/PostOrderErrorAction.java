/*
 * Dialog handler for the server's error comment after a failed order post. Confirming finishes the
 * wait activity; cancelling leaves it open.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PostOrderErrorAction extends AbstractConfirmDialog {
    final PostOrderResultTask2 task;

    PostOrderErrorAction(PostOrderResultTask2 postorderresulttask2) {
        super();
        this.task = postorderresulttask2;
    }

    @Override
    public void onConfirm() {
        task.activity.finish();
    }

    @Override
    public void onCancel() {
    }

}
