/*
 * Handles the reply to creating a normal order on OrderStateActivity. On success it seeds
 * orderDetailResponse with the new order id and type 0, and sets call type 20 and a 135000 ms (135
 * s) timeout. It then resets the timer, clears the map, and starts polling and the timer. On
 * failure it shows a dialog whose buttons both close the screen.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.api.OrderApi;
import com.talrilix.okhttp.model.OrderCreateModel;
import com.talrilix.okhttp.model.OrderDetailOrderInfoModel;
import com.talrilix.okhttp.response.OrderDetailResponse;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

class OrderCreateListener implements OrderApi.CreateOrderListener {

    final OrderStateActivity activity;

    OrderCreateListener(OrderStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OrderCreateModel m) {
        if (!activity.isFinishing()) {
            activity.hideLoading();

            // orderDetailResponse must hold the new id before polling starts, because
            // OrderDetailListener applies only replies whose id matches it.
            activity.orderDetailResponse = null;
            activity.orderDetailResponse = new OrderDetailResponse();
            OrderDetailOrderInfoModel model = new OrderDetailOrderInfoModel();
            model.setOrderId(m.getOrderId());
            model.setOrderType(0);
            activity.orderDetailResponse.setOrderDetail(model);

            activity.startProgress(1);

            activity.callOrderType = 20;
            activity.timeoutMillis = 135000;

            // elapsedTime is zeroed before refreshTimerView, so the shown count restarts from zero
            // for this order.
            activity.elapsedTime = 0;
            activity.refreshTimerView();

            // 清除司机图标
            if (activity.mapView != null && activity.map != null) {
                activity.map.clear();
            }

            activity.startPolling();

            activity.startTimer();
            StatService.trackCustomEvent(activity, "postorder_timer");
            MobclickAgent.onEvent(activity, "postorder_timer");
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        if (!activity.isFinishing()) {
            activity.hideLoading();
            OrderCreateFailDialogListener listener = new OrderCreateFailDialogListener(this);
            listener.showConfirmDialog(activity, errorMsg);
        }
    }
}
