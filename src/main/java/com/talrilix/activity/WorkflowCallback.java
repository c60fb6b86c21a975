/*
 * Routes the result of an order request to the UI thread: success runs refreshRunnable, while an
 * error or a cancellation runs orderRunnable.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class WorkflowCallback implements RequestCallback {
    final WorkflowActivity activity;

    WorkflowCallback(WorkflowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        this.activity.runOnUiThread(this.activity.refreshRunnable);
    }

    @Override
    public void onError(String error) {
        this.activity.runOnUiThread(this.activity.orderRunnable);
    }

    @Override
    public void onCancel() {
        this.activity.runOnUiThread(this.activity.orderRunnable);
    }
}
