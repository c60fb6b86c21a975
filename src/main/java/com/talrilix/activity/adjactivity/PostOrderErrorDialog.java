/*
 * Error dialog shown when creating the order fails; confirming or dismissing it finishes the
 * activity held by PostOrderCallback.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.customView.AbstractConfirmDialog;

class PostOrderErrorDialog extends AbstractConfirmDialog {
    private final PostOrderCallback owner;

    PostOrderErrorDialog(PostOrderCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.owner.finish();
    }

    @Override
    public void onCancel() {
        owner.owner.finish();
    }
}
