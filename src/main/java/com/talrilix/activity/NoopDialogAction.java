/*
 * Dialog handler tied to a PostOrderResponseTask2. Its confirm and cancel are both empty, so the
 * dialog changes no state.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class NoopDialogAction extends AbstractConfirmDialog {
    final PostOrderResponseTask2 owner;

    NoopDialogAction(PostOrderResponseTask2 postOrderResponseTask2) {
        super();
        this.owner = postOrderResponseTask2;
    }

    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }

}
