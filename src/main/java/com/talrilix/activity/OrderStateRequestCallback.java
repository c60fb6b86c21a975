/*
 * Handles the reply to an order-state query: states 10, 11, 20 and 21 open CurrentOrderNewActivity
 * for the returned order id and then call handleBack. Success, error and cancel all repost
 * stateCheckTask after pollIntervalMs, so polling continues until that task is removed from
 * mainHandler, as PostDJWaitStateUpdater does.
 */
package com.talrilix.activity;

import android.content.Intent;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.postOrderStateResponse;
import com.talrilix.net.RequestCallback;

class OrderStateRequestCallback implements RequestCallback {
    final PostDJOrderWaitActivity activity;

    OrderStateRequestCallback(PostDJOrderWaitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        postOrderStateResponse stateResponse = (postOrderStateResponse) BusinessFactory.getResponseBeanByName(postOrderStateResponse.class.getName());
        // A null response, a non-zero error code or any other state skips navigation but still
        // reaches the reschedule below.
        if (stateResponse != null && stateResponse.getErrorCode() == 0) {
            switch (stateResponse.getState()) {
                case 10:
                case 11:
                case 20:
                case 21:
                    Intent intent = new Intent();
                    intent.setClass(this.activity, CurrentOrderNewActivity.class);
                    intent.putExtra("OrderId", stateResponse.getOrderId());
                    this.activity.startActivity(intent);
                    this.activity.handleBack();
                    break;
            }
        }
        // Schedule the next state poll.
        this.activity.mainHandler.postDelayed(this.activity.stateCheckTask, this.activity.pollIntervalMs);
    }

    @Override
    public void onError(String error) {
        this.activity.mainHandler.postDelayed(this.activity.stateCheckTask, this.activity.pollIntervalMs);
    }

    @Override
    public void onCancel() {
        this.activity.mainHandler.postDelayed(this.activity.stateCheckTask, this.activity.pollIntervalMs);
    }
}
