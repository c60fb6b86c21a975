/*
 * Dialog for a failed order on OrderStateActivity: confirm sends mainPostOrderModel again through
 * postOrder, and cancel closes the screen.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.customView.AbstractConfirmDialog;

class OrderFailDialogListener extends AbstractConfirmDialog {

    final OrderStateActivity activity;

    OrderFailDialogListener(OrderStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.postOrder(activity.mainPostOrderModel);
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
