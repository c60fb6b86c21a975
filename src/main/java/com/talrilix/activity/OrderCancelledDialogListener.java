/*
 * Callbacks for the order-already-cancelled dialog shown by OrderDetailRefreshRunnable2:
 * confirming closes the activity, cancelling runs no code.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class OrderCancelledDialogListener extends AbstractConfirmDialog {
    OrderCancelledDialogListener(OrderDetailRefreshRunnable2 parent) {
        this.parent = parent;
    }

    final OrderDetailRefreshRunnable2 parent;

    @Override
    public void onConfirm() {
        parent.activity.finish();
    }

    @Override
    public void onCancel() {

    }
}
