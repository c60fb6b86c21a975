/*
 * Dialog that CancelOrderCallback shows when a cancel above state 15 reports a deducted amount;
 * either button finishes the order state activity.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.customView.AbstractConfirmDialog;

class CancelGrabSuccessDialog extends AbstractConfirmDialog {
    private final CancelOrderCallback owner;

    CancelGrabSuccessDialog(CancelOrderCallback owner) {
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
