/*
 * Success dialog for a normal cancel; confirming or dismissing it finishes the activity held by
 * CancelOrderResponseCallback.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.customView.AbstractConfirmDialog;

class CancelOrderResultDialog extends AbstractConfirmDialog {
    private final CancelOrderResponseCallback owner;

    CancelOrderResultDialog(CancelOrderResponseCallback owner) {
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
