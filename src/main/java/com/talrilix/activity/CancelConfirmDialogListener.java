/*
 * Confirm-dialog callbacks for cancelling the current order. Confirming cancels the order by id
 * through the activity and logs an analytics event; cancelling runs no code.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;
import com.umeng.analytics.MobclickAgent;

class CancelConfirmDialogListener extends AbstractConfirmDialog {
    CancelConfirmDialogListener(CancelConfirmClickListener parent) {
        this.parent = parent;
    }

    final CancelConfirmClickListener parent;

    @Override
    public void onConfirm() {
        // Checked again because orderDetail can change between showing the dialog and the confirm
        // tap.
        if (parent.activity.orderDetail != null) {
            parent.activity.cancelOrder(parent.activity.orderDetail.getOrderId());

            MobclickAgent.onEvent(parent.activity,
                    "appointment_cancle_order");
        }
    }

    @Override
    public void onCancel() {

    }

}
