/*
 * Confirm dialog on the main page that opens the user's orders. With exactly one order id it opens
 * that order's state screen; with any other count, zero included, it opens the order list. Cancel
 * does nothing.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.activity.MainPageActivity;
import android.content.Intent;

import com.talrilix.activity.MyOrderActivity;
import com.talrilix.customView.AbstractConfirmDialog;

class OrderChoiceDialogListener extends AbstractConfirmDialog {

    final MainPageActivity activity;
    private final String[] orderIds;

    OrderChoiceDialogListener(MainPageActivity activity, String[] orderIds) {
        this.activity = activity;
        this.orderIds = orderIds;
    }

    @Override
    public void onConfirm() {
        if (orderIds.length == 1) {
            Intent intent = new Intent(activity, OrderStateActivity.class);
            intent.putExtra("current_order_id", orderIds[0]);
            // Call type 20 is the value OrderCreateListener sets for a newly created normal order.
            intent.putExtra("call_order_type", 20);
            intent.putExtra("order_sub_type", 0);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, MyOrderActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onCancel() {
    }
}
