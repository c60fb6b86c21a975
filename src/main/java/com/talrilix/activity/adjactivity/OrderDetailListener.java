/*
 * Applies polled order-detail replies to OrderStateActivity: it updates the order state, then the
 * driver marker, then hands the reply to the state handling. A failure changes nothing.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.api.OrderApi;
import com.talrilix.okhttp.response.OrderDetailResponse;

class OrderDetailListener implements OrderApi.OrderDetailListener {
    final OrderStateActivity activity;

    OrderDetailListener(OrderStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OrderDetailResponse m) {

        if (!activity.isFinishing()) {
            activity.hideLoading();

            if (!activity.isFinishing()) {
                // A reply is used only while polling is on, and only if it is non-null, has a
                // detail and carries the same order id as orderDetailResponse. Late replies for an
                // earlier order, or replies after polling stopped, are dropped, although the
                // loading view is still hidden.
                if (activity.isPolling
                        && !(m == null || m.getOrderDetail() == null || !m
                        .getOrderDetail().getOrderId().equals(activity.orderDetailResponse
                                .getOrderDetail().getOrderId()))) {
                    activity.orderDetailResponse = m;
                    activity.updateOrderState(activity.orderDetailResponse);
                    activity.updateDriverMarker(activity.orderDetailResponse);
                    activity.handleOrderState(activity.orderDetailResponse);
                }
            }
        }
    }

    @Override
    public void onFailure(String errorMsg) {

    }
}
