/*
 * Request callback for the order screen that posts timeoutTask to the UI thread on success, and
 * cancelTask on both error and cancel.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class OrderRefreshListener implements RequestCallback {
    final MyOrderActivity activity;

     OrderRefreshListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(activity.timeoutTask);
    }

    @Override
    public void onError(String error) {
        activity.runOnUiThread(activity.cancelTask);
    }

    @Override
    public void onCancel() {
        activity.runOnUiThread(activity.cancelTask);
    }
}
