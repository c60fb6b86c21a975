/*
 * Request callback for the price screen that moves the outcome onto the UI thread: success runs
 * loadTask, while errors and cancellation both run backTask.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class PriceCallback implements RequestCallback {
    final PriceActivity activity;

    PriceCallback(PriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        this.activity.runOnUiThread(this.activity.loadTask);
    }

    @Override
    public void onError(String message) {
        this.activity.runOnUiThread(this.activity.backTask);
    }

    @Override
    public void onCancel() {
        this.activity.runOnUiThread(this.activity.backTask);
    }
}
