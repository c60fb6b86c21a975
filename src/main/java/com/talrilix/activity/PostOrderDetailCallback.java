/*
 * Sends a request's outcome to the UI thread: success runs the activity's retryTask, an error runs
 * cancelTask, and a cancel does nothing.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class PostOrderDetailCallback implements RequestCallback {
    final PostOrderActivity activity;

    PostOrderDetailCallback(PostOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        this.activity.runOnUiThread(this.activity.retryTask);
    }

    @Override
    public void onError(String error) {
        this.activity.runOnUiThread(this.activity.cancelTask);
    }

    @Override
    public void onCancel() {
    }
}
