/*
 * Handles a finished order post on CurrentOrderNewActivity. When the response carries an order id,
 * it starts the wait countdown, records the id and saves the order type in preferences. It then
 * adds a new OrderInfo, stamped with the current time and the overtime threshold, to the stored
 * pending orders. After that it resets progress, starts the rotate animation, the countdown thread
 * and the timer text, and shows the booking panel in place of the driver panel. It ends by logging
 * analytics events and clearing the map. Without an order id, only the loading dialog is
 * dismissed.
 */
package com.talrilix.activity;

import android.util.Log;
import android.view.View;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.PostGrabOrderResponse;
import com.talrilix.business.model.OrderInfo;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

class PostGrabOrderHandler implements Runnable {
    final CurrentOrderNewActivity activity;

    PostGrabOrderHandler(CurrentOrderNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.dismissLoadingDialog();

            PostGrabOrderResponse data = (PostGrabOrderResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.PostGrabOrderResponse");

            if (data != null && data.getOrderId() != null) {
                int eachElapsed = 0;

                Log.d(activity.logTag, "test_excuse_time:orderId" + data.getOrderId());

                activity.startCountdown(2);

                activity.orderId = data.getOrderId();

                // The key joins "ordertype" with the order id, so each order gets its own entry;
                // commit writes synchronously.
                activity.preferences.edit()
                        .putInt(
                                "ordertype"
                                        + activity.orderId,
                                8)
                        .commit();

                activity.currentOrder = new OrderInfo();
                activity.currentOrder.setCreateTime(System.currentTimeMillis());
                activity.currentOrder.setMax(activity.overtimeThreshold);

                // Stored orders are merged in first, so saveOrders writes the old and new entries
                // together, and an existing entry with the same id is replaced by the new
                // OrderInfo.
                if (activity.appData.getOrders() != null
                        && activity.appData.getOrders().size() > 0) {
                    activity.pendingOrders.putAll(activity.appData.getOrders());
                }

                activity.pendingOrders.put(activity.orderId, activity.currentOrder);

                activity.appData.saveOrders(activity.pendingOrders);

                activity.maxSeconds = activity.overtimeThreshold;
                activity.progress = 0;
                activity.startRotateAnimation();
                activity.startCountdownThread();
                // Run directly on this thread with 0 elapsed seconds instead of being posted.
                activity.new TimerTextRunnable(eachElapsed).run();

                activity.timerStarted = true;

                // Shows "0s", since eachElapsed stays 0.
                activity.bookingTimeText.setText(eachElapsed
                        + "s");

                // The reward panel is shown only when rewardPrice exists and its switch equals 1.
                if (activity.appData.getRewardPrice() != null
                        && activity.appData.getRewardPrice()
                        .getRewardSwitch().intValue() == 1) {
                    activity.rewardLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.rewardLayout.setVisibility(View.GONE);
                }

                activity.bookingLayout.setVisibility(View.VISIBLE);
                activity.driverLayout.setVisibility(View.GONE);
                StatService.trackCustomEvent(activity, "postorder_timer");
                MobclickAgent.onEvent(activity, "postorder_timer");
                // startMarker is cleared along with the map, so no marker reference survives
                // aMap.clear().
                activity.startMarker = null;

                if (activity.mapView != null && activity.aMap != null) {
                    activity.aMap.clear();
                }

            }
        }

    }
}
