/*
 * Confirm dialog for OrderStateActivity: the confirm button closes the screen, and the cancel
 * button leaves it open with no other effect.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.customView.AbstractConfirmDialog;

class OrderCancelDialogListener extends AbstractConfirmDialog {

    final OrderStateActivity activity;

    OrderCancelDialogListener(OrderStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
