/*
 * Dialog handler for the get_data_fail message that PostOrderResultTask2 shows on a null response.
 * Both handlers are empty, so the screen stays.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PostOrderFailAction extends AbstractConfirmDialog {
    final PostOrderResultTask2 task;

    PostOrderFailAction(PostOrderResultTask2 postorderresulttask2) {
        super();
        this.task = postorderresulttask2;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
