/*
 * Callbacks for the dialog that shows a server error comment from NewOrderDataLoader; both buttons
 * run no code here.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class ErrorCommentDialog extends AbstractConfirmDialog {
    ErrorCommentDialog(NewOrderDataLoader parent) {
        this.parent = parent;
    }

    final NewOrderDataLoader parent;

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {

    }
}
