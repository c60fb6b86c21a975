/*
 * Dialog handler bound to a PostOrderActivity. Its confirm and cancel are both empty, so the
 * dialog only shows a message.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PostOrderDialogAction extends AbstractConfirmDialog {
    final PostOrderActivity activity;

    PostOrderDialogAction(PostOrderActivity postorderactivity) {
        super();
        this.activity = postorderactivity;
    }

    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }

}
