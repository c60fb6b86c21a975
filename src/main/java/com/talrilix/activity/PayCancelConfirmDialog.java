/*
 * Confirmation for cancelling an order. Confirm reaches the payment notice activity through the
 * click handler and cancels the grab for the order id in its order detail; cancel does nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PayCancelConfirmDialog extends AbstractConfirmDialog {

    final PayCancelClick owner;

    PayCancelConfirmDialog(PayCancelClick activity) {
        this.owner = activity;
    }

    @Override
    public void onConfirm() {
        owner.owner.cancelGrab(owner.owner.orderDetail.getOrderDetail()
                .getOrderId());
    }

    @Override
    public void onCancel() {

    }

}
