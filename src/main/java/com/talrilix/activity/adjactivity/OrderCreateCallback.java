/*
 * On success, opens OrderStateActivity for the new order id, shows the order on the main overlay
 * and clears the pending order model; on failure, hides the loading state and shows the server
 * message.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.activity.MainPageActivity;
import android.content.Intent;

import com.talrilix.api.OrderApi;
import com.talrilix.okhttp.model.OrderCreateModel;

/**
 * 创建订单监听
 */
class OrderCreateCallback implements OrderApi.CreateOrderListener {

    final MainPageActivity activity;

    OrderCreateCallback(MainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OrderCreateModel orderCreateModel) {
        if (activity.isFinishing()) {
            return;
        }

        activity.hideLoading();
        Intent intent = new Intent();
        intent.setClass(activity, OrderStateActivity.class);
        intent.putExtra("current_order_id", orderCreateModel.getOrderId());
        // This flow passes 20 and OrderCreateReplaceCallback passes 40, which lets
        // OrderStateActivity tell the two apart.
        intent.putExtra("call_order_type", 20);
        // The driver type is read here, before resetVelue below clears the model, so the order of
        // these calls matters.
        intent.putExtra("order_sub_type", activity.postOrderModel.getDriverType());
        activity.startActivity(intent);
        activity.overView.showPostOrder(activity.postOrderModel);
        activity.postOrderModel.resetVelue();

    }

    @Override
    public void onFailure(String msg) {
        if (activity.isFinishing()) {
            return;
        }

        activity.hideLoading();
        activity.showMessage(msg);
    }
}
