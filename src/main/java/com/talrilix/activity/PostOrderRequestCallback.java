/*
 * Runs orderTask on the UI thread when the request succeeds; an error and a cancel are treated
 * alike, and both run couponTask.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class PostOrderRequestCallback implements RequestCallback {
    final PostOrderActivity activity;

    PostOrderRequestCallback(PostOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        this.activity.runOnUiThread(this.activity.orderTask);
    }

    @Override
    public void onError(String error) {
        this.activity.runOnUiThread(this.activity.couponTask);
    }

    @Override
    public void onCancel() {
        this.activity.runOnUiThread(this.activity.couponTask);
    }
}
