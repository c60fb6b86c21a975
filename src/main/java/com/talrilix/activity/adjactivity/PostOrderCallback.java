/*
 * Handles the reply to a create-replace order request for OrderStateActivity. On success it
 * replaces orderDetailResponse with one holding only the new order id and type 0. It then resets
 * the wait state, clears the map, and starts the radar, timer and polling. On failure it shows
 * PostOrderErrorDialog, which closes the activity.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.api.OrderApi;
import com.talrilix.okhttp.model.OrderCreateReplaceModel;
import com.talrilix.okhttp.model.OrderDetailOrderInfoModel;
import com.talrilix.okhttp.response.OrderDetailResponse;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

class PostOrderCallback implements OrderApi.CreateReplaceListener{
    /**
     * Package-visible so PostOrderErrorDialog can finish the activity.
     */
    final OrderStateActivity owner;

    PostOrderCallback(OrderStateActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(OrderCreateReplaceModel response) {
        if (!owner.isFinishing()) {
            owner.hideLoading();
            owner.orderDetailResponse = null;
            owner.orderDetailResponse = new OrderDetailResponse();
            OrderDetailOrderInfoModel orderInfo = new OrderDetailOrderInfoModel();
            orderInfo.setOrderId(response.getOrderId());
            orderInfo.setOrderType(0);
            owner.orderDetailResponse.setOrderDetail(orderInfo);
            owner.startProgress(1);
            owner.callOrderType = 40;
            // A 135000 ms timeout gives CountdownTicker 135 ticks of 1000 ms. elapsedTime is
            // zeroed so time from an earlier wait does not count.
            owner.timeoutMillis = 135000;
            owner.elapsedTime = 0;
            owner.startRadarAnimation();
            if (owner.mapView != null && owner.map != null) {
                owner.map.clear();
            }
            // Timer and polling start last, after the order, timeout and elapsed time above are
            // set.
            owner.startTimer();
            owner.startPolling();
            StatService.trackCustomEvent(owner, "postorder_timer");
            MobclickAgent.onEvent(owner, "postorder_timer");
        }

    }

    @Override
    public void onFailure(String message) {
        if (!owner.isFinishing()) {
            owner.hideLoading();
            new PostOrderErrorDialog(this).showConfirmDialog(owner, message);
        }

    }
}
