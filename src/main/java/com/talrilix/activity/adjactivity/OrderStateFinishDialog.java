/*
 * Dialog tied to an OrderGrabListener; both confirming and dismissing finish that listener's
 * activity.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.customView.AbstractConfirmDialog;

class OrderStateFinishDialog extends AbstractConfirmDialog {
    private final OrderGrabListener owner;

    OrderStateFinishDialog(OrderGrabListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.activity.finish();
    }

    @Override
    public void onCancel() {
        owner.activity.finish();
    }
}
