/*
 * Handles the reply to creating a grab order on OrderStateActivity. Success seeds
 * orderDetailResponse with the new id and order type 8, records that type in prefs for the order,
 * and sets call type 30 and a 180000 ms (180 s) timeout. It then resets the timer, clears the map,
 * starts polling and the timer, and shows the reward row only when the reward switch is on.
 * Failure shows an OrderStateFinishDialog with the error text.
 */
package com.talrilix.activity.adjactivity;

import android.view.View;

import com.talrilix.api.OrderApi;
import com.talrilix.okhttp.model.OrderCreatGrabModel;
import com.talrilix.okhttp.model.OrderDetailOrderInfoModel;
import com.talrilix.okhttp.response.OrderDetailResponse;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

class OrderGrabListener implements OrderApi.CreateGrabListener {

    final OrderStateActivity activity;

    OrderGrabListener(OrderStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OrderCreatGrabModel m) {
        if (!activity.isFinishing()) {
            activity.hideLoading();

            activity.orderDetailResponse = null;
            activity.orderDetailResponse = new OrderDetailResponse();
            OrderDetailOrderInfoModel model = new OrderDetailOrderInfoModel();
            model.setOrderId(m.getOrderId());
            model.setOrderType(8);
            // The key is the order id followed by grab_order_type, so order 123 is stored under
            // 123grab_order_type; commit writes it synchronously before the method goes on.
            activity.prefs.edit()
                    .putInt(model.getOrderId() + "grab_order_type", 8)
                    .commit();
            activity.orderDetailResponse.setOrderDetail(model);

            activity.startProgress(1);
            activity.callOrderType = 30;
            activity.timeoutMillis = 180000;

            activity.elapsedTime = 0;
            activity.refreshTimerView();

            // 清除司机图标
            if (activity.mapView != null && activity.map != null) {
                activity.map.clear();
            }

            activity.startPolling();
            activity.startTimer();
            // The reward row is shown only when a reward price exists and its switch is exactly 1;
            // any other value, or a missing price, hides it.
            if (activity.appConfig.getRewardPrice() != null) {
                if (activity.appConfig.getRewardPrice().getRewardSwitch() == 1) {
                    activity.relativeReward.setVisibility(View.VISIBLE);
                } else {
                    activity.relativeReward.setVisibility(View.GONE);
                }
            } else {
                activity.relativeReward.setVisibility(View.GONE);
            }
            StatService.trackCustomEvent(activity, "postorder_timer");
            MobclickAgent.onEvent(activity, "postorder_timer");
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        if (!activity.isFinishing()) {
            activity.hideLoading();
            OrderStateFinishDialog listener = new OrderStateFinishDialog(this);
            listener.showConfirmDialog(activity, errorMsg);
        }
    }
}
