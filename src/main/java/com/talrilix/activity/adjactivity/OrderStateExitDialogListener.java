/*
 * Exit confirmation for OrderStateActivity: confirm finishes the screen, and cancel keeps it open
 * with no other effect.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.customView.AbstractConfirmDialog;

class OrderStateExitDialogListener extends AbstractConfirmDialog {


    final OrderStateActivity activity;

    OrderStateExitDialogListener(OrderStateActivity activity) {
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
