/*
 * Dialog handler that finishes the owner's activity when the user confirms; cancelling leaves the
 * activity open. It reaches the activity through the PostOrderResponseTask2 it holds.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class FinishOnConfirmAction extends AbstractConfirmDialog {
    final PostOrderResponseTask2 owner;

    FinishOnConfirmAction(PostOrderResponseTask2 postOrderResponseTask2) {
        super();
        this.owner = postOrderResponseTask2;
    }

    public void onConfirm() {
        this.owner.activity.finish();
    }

    @Override
    public void onCancel() {
    }

}
