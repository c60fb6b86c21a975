/*
 * Handles the create-order result for DrvInfoActivity, hiding the loading dialog first in both
 * outcomes. Failure shows the message. Success opens OrderStateActivity for the new order and
 * finishes this screen, so Back does not return to it.
 */
package com.talrilix.activity;

import android.content.Intent;

import com.talrilix.activity.adjactivity.OrderStateActivity;
import com.talrilix.api.OrderApi;
import com.talrilix.okhttp.model.OrderCreateModel;

class OrderCreateCallback
        implements OrderApi.CreateOrderListener {
    final DrvInfoActivity activity;

    OrderCreateCallback(DrvInfoActivity drvinfoactivity) {
        activity = drvinfoactivity;
    }

    @Override
    public void onFailure(String message) {
        activity.dismissLoadingDialog();
        activity.showErrorDialog(message);
    }

    @Override
    public void onSuccess(OrderCreateModel details) {
        activity.dismissLoadingDialog();
        Intent intent = new Intent();
        intent.setClass(activity, OrderStateActivity.class);
        intent.putExtra("current_order_id", details.getOrderId());
        intent.putExtra("call_order_type", 10);
        // The driver's level is sent as order_sub_type, and call_order_type is fixed at 10 for
        // orders created here.
        intent.putExtra("order_sub_type", activity.driverInfo.getDriverLevel());
        activity.startActivity(intent);
        activity.finish();
    }
}
