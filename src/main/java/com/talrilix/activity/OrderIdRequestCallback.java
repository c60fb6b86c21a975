/*
 * Request callback bound to one order id that hands the outcome to the UI thread. Success runs
 * OrderStateRunnable and error runs OrderRefreshRunnable, both built with that id, while cancel
 * does nothing.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class OrderIdRequestCallback implements RequestCallback {
    final DrvPinlunActivity activity;
    private final int orderId;

    OrderIdRequestCallback(DrvPinlunActivity activity, int orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onSuccess() {
        // activity.new builds an inner-class runnable tied to this activity; runOnUiThread runs it
        // at once when already on the UI thread, and otherwise posts it.
        activity.runOnUiThread(activity.new OrderStateRunnable(orderId));

    }

    @Override
    public void onError(String msg) {
        activity.runOnUiThread(activity.new OrderRefreshRunnable(orderId));
    }

    @Override
    public void onCancel() {
    }
}
