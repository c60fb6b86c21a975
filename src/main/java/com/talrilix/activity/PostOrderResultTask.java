/*
 * Handles the reply to posting an order. On error code 0 it saves both returned order ids in
 * preferences. It then either returns them to the caller (isDaijiao), or records a new OrderInfo
 * in the app's saved order map and moves on to the waiting screen or the order list. A non-zero
 * error code or a missing response shows a dialog whose confirm finishes the activity.
 */
package com.talrilix.activity;

import android.content.Intent;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.model.OrderInfo;
import com.talrilix.business.postOrderResponse;

import java.util.LinkedHashMap;

class PostOrderResultTask implements Runnable {
    final PostOrderActivity activity;

    PostOrderResultTask(PostOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.dismissLoadingDialog();
        postOrderResponse orderResponse = (postOrderResponse) BusinessFactory.getResponseBeanByName(postOrderResponse.class.getName());
        if (orderResponse != null) {
            if (orderResponse.getErrorCode() == 0) {
                String appointmentOrderId = orderResponse.getAppointmentOrderId();
                String distributeOrderId = orderResponse.getDistributeOrderId();
                // Each id is committed through its own editor, so both are written before any
                // navigation below.
                this.activity.preferences.edit().putString("AppointmentOrderId", appointmentOrderId).commit();
                this.activity.preferences.edit().putString("DistributeOrderId", distributeOrderId).commit();
                if (this.activity.isDaijiao) {
                    Intent intent = new Intent();
                    intent.putExtra("PostOrderModel", this.activity.postOrderModel);
                    intent.putExtra("orderId", distributeOrderId);
                    intent.putExtra("index", this.activity.index);
                    // -1 is Activity.RESULT_OK; the caller receives the order model, the
                    // distribute order id and the index.
                    this.activity.setResult(-1, intent);
                    this.activity.finish();
                } else {
                    this.activity.orderInfo = new OrderInfo();
                    this.activity.orderInfo.setCreateTime(System.currentTimeMillis());
                    // A driver model gives a limit of 450; without one the limit is 1350.
                    if (this.activity.drvModel != null) {
                        this.activity.orderInfo.setMax(450);
                    } else {
                        this.activity.orderInfo.setMax(1350);
                    }
                    // Rewards are turned on only for a non-null, non-empty limitTime.
                    if (!(this.activity.limitTime == null || "".equals(this.activity.limitTime))) {
                        this.activity.orderInfo.setRewards(true);
                    }
                    // LinkedHashMap keeps earlier orders in their saved order with the new one
                    // last; reusing an existing distributeOrderId replaces that entry in its old
                    // position.
                    this.activity.orderMap = new LinkedHashMap();
                    if (this.activity.appData.getOrders() != null && this.activity.appData.getOrders().size() > 0) {
                        this.activity.orderMap.putAll(this.activity.appData.getOrders());
                    }
                    this.activity.orderMap.put(distributeOrderId, this.activity.orderInfo);
                    this.activity.appData.saveOrders(this.activity.orderMap);
                    // Orders are re-read after saving, and at most one means this order is alone,
                    // so its waiting screen opens directly. For example, one earlier order plus
                    // this one gives 2, which opens the list instead.
                    if (this.activity.appData.getOrders() == null || this.activity.appData.getOrders().size() <= 1) {
                        Intent intent2 = new Intent();
                        intent2.setClass(this.activity, PostOrderWaitActivity.class);
                        intent2.putExtra("PostOrderModel", this.activity.postOrderModel);
                        intent2.putExtra("DrvModel", this.activity.drvModel);
                        intent2.putExtra("AppointmentOrderId", appointmentOrderId);
                        intent2.putExtra("DistributeOrderId", distributeOrderId);
                        this.activity.startActivity(intent2);
                        this.activity.setResult(-1, new Intent());
                        this.activity.finish();
                    } else {
                        this.activity.openOrderList(this.activity.orderMap);
                    }
                }
            } else if (!this.activity.isFinishing()) {
                new PostOrderFailDialog2(this).showConfirmDialog(this.activity, orderResponse.getErrorComment());
            }
        } else if (!this.activity.isFinishing()) {
            new PostOrderDataFailDialog(this).showConfirmDialog(this.activity, this.activity.getResources().getString(R.string.get_data_fail));
        }
    }
}
