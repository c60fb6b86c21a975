/*
 * Confirm dialog bound to PostOrderActivity whose confirm and cancel hooks are both empty, so
 * neither choice takes any action.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PostOrderNoOpDialog extends AbstractConfirmDialog {
    final PostOrderActivity activity;

    PostOrderNoOpDialog(PostOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
