/*
 * Callbacks for an order error dialog raised from the timer text task: confirming asks the
 * activity to replace the call order, and cancelling closes the activity.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class OrderErrorDialogListener extends AbstractConfirmDialog {
    OrderErrorDialogListener(CurrentOrderNewActivity.TimerTextRunnable owner) {
        this.owner = owner;
    }

    final CurrentOrderNewActivity.TimerTextRunnable owner;

    @Override
    public void onConfirm() {
        owner.activity.replaceCallOrder();
    }

    @Override
    public void onCancel() {
        owner.activity.finish();
    }

}
