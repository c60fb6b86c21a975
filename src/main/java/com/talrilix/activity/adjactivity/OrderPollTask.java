/*
 * Polls the current order every 5000 ms on the activity's handler. Each run requests order info
 * with the type and id held in orderDetailResponse, then posts itself again. Once isPolling is
 * false, a run does nothing and the loop stops.
 */
package com.talrilix.activity.adjactivity;

class OrderPollTask implements Runnable {

    final OrderStateActivity activity;

    OrderPollTask(OrderStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isPolling) {
            activity.requestOrderInfo(
                    activity.orderDetailResponse.getOrderDetail().getOrderType(),
                    activity.orderDetailResponse.getOrderDetail().getOrderId());
            activity.handler.postDelayed(this, 5000);
        }
    }
}
