/*
 * Receives the outcome of creating an order from the driver gallery. Success opens the order-state
 * screen for the new order id, carrying the stored sub-type, and closes the gallery; failure hides
 * the loading view and shows the error.
 */
package com.talrilix.activity.adjactivity;

import android.content.Intent;

import com.talrilix.api.OrderApi;
import com.talrilix.okhttp.model.OrderCreateModel;

class OrderCreateHandler implements OrderApi.CreateOrderListener {

    final ViewPagerGalleryActivity activity;

    private final int orderSubType;

    OrderCreateHandler(ViewPagerGalleryActivity activity2, int orderSubType) {
        this.activity = activity2;
        this.orderSubType = orderSubType;
    }

    @Override
    public void onSuccess(OrderCreateModel orderInfo) {
        // Replies that arrive after the activity began finishing are dropped, so no screen is
        // started from a closing activity.
        if (!activity.isFinishing()) {
            activity.hideLoading();
            Intent in = new Intent();
            in.setClass(activity, OrderStateActivity.class);
            in.putExtra("current_order_id", orderInfo.getOrderId());
            in.putExtra("call_order_type", 10);
            in.putExtra("order_sub_type", orderSubType);
            activity.startActivity(in);
            activity.finish();
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        if (!activity.isFinishing()) {
            activity.hideLoading();
            activity.showMessage(errorMsg);
        }
    }

}
