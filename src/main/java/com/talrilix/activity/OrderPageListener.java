/*
 * Request callback for the order screen. Success posts refreshTask to the UI thread, while error
 * and cancel both post loadTask.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class OrderPageListener implements RequestCallback {

    final MyOrderActivity activity;

    OrderPageListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(activity.refreshTask);
    }

    @Override
    public void onError(String error) {
        activity.runOnUiThread(activity.loadTask);
    }

    @Override
    public void onCancel() {
        activity.runOnUiThread(activity.loadTask);
    }

}
