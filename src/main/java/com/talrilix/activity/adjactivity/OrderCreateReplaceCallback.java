/*
 * Handles the replace-order request the same way OrderCreateCallback handles a plain create, on
 * both success and failure.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.activity.MainPageActivity;
import android.content.Intent;

import com.talrilix.api.OrderApi;
import com.talrilix.okhttp.model.OrderCreateReplaceModel;

/**
 * 创建订单(Replace)监听
 */
class OrderCreateReplaceCallback implements OrderApi.CreateReplaceListener {

    final MainPageActivity activity;

    OrderCreateReplaceCallback(MainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OrderCreateReplaceModel orderCreateReplaceModel) {
        if (activity.isFinishing()) {
            return;
        }

        activity.hideLoading();
        Intent intent = new Intent();
        intent.setClass(activity, OrderStateActivity.class);
        intent.putExtra("current_order_id", orderCreateReplaceModel.getOrderId());
        // Uses call type 40 instead of 20 and, unlike the plain create flow, also passes the whole
        // postOrderModel as an extra.
        intent.putExtra("call_order_type", 40);
        intent.putExtra("order_sub_type", activity.postOrderModel.getDriverType());
        // The model is put into the intent and sent before resetVelue runs below, so the new
        // screen gets it as filled in for this order.
        intent.putExtra("main_post_order_model", activity.postOrderModel);
        activity.startActivity(intent);
        activity.overView.showPostOrder(activity.postOrderModel);
        activity.postOrderModel.resetVelue();
    }

    @Override
    public void onFailure(String msg) {
        if (activity.isFinishing()) {
            return;
        }

        // The loading indicator is hidden before the server's error text is shown.
        activity.hideLoading();
        activity.showMessage(msg);
    }

}
