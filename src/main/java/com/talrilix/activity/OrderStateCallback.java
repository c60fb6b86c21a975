/*
 * Drives the order-state polling of PostOrderWaitActivity. A reply with state 10, 11, 20 or 21
 * ends the wait by opening CurrentOrderNewActivity for that order. Any other reply, error or
 * cancellation schedules pollTask again after pollInterval on the activity's handler. Polling
 * therefore stops only on one of those states, or when PostOrderWaitUiTask removes the pending
 * pollTask.
 */
package com.talrilix.activity;

import android.content.Intent;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.postOrderStateResponse;
import com.talrilix.net.RequestCallback;
import com.umeng.analytics.MobclickAgent;

class OrderStateCallback implements RequestCallback {

    final PostOrderWaitActivity activity;

    OrderStateCallback(PostOrderWaitActivity postorderwaitactivity) {
        super();
        this.activity = postorderwaitactivity;
    }

    @Override
    public void onSuccess() {
        postOrderStateResponse postOrderStateResponse = (postOrderStateResponse) BusinessFactory
                .getResponseBeanByName("com.talrilix.business.postOrderStateResponse");

        if (postOrderStateResponse != null && postOrderStateResponse.getErrorCode() == 0) {
            // 这些状态进入当前订单页，其他状态延时后继续获取最新订单状态
            switch (postOrderStateResponse.getState()) {
                case 10:
                case 11:
                case 20:
                case 21:
                    Intent intent = new Intent();
                    intent.setClass(activity, CurrentOrderNewActivity.class);
                    intent.putExtra("OrderId", postOrderStateResponse.getOrderId());

                    activity.startActivity(intent);

                    // The analytics event is logged before handleBack closes the wait screen.
                    MobclickAgent.onEvent(activity, "accept_order_success");

                    activity.handleBack();
                    // Returning here skips the delayed repoll below, which ends the loop.
                    return;

                default:
                    break;
            }
        }
        activity.handler.postDelayed(activity.pollTask, activity.pollInterval);

    }

    @Override
    public void onError(String s) {
        activity.handler.postDelayed(activity.pollTask, activity.pollInterval);
    }

    @Override
    public void onCancel() {
        activity.handler.postDelayed(activity.pollTask, activity.pollInterval);
    }

}
