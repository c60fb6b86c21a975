/*
 * Routes a request's outcome back to the activity: success posts bannerTask to the UI thread,
 * while error and cancel both post activeTask.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class ActiveCenterCallbackListener implements RequestCallback {
    final ActiveCenterActivity activity;

    ActiveCenterCallbackListener(ActiveCenterActivity ActiveCenterActivity) {
        this.activity = ActiveCenterActivity;
    }

    @Override
    public void onSuccess() {
        this.activity.runOnUiThread(this.activity.bannerTask);
    }

    @Override
    public void onError(String errorId) {
        // The error id is not read, so every failure is handled the same way as a cancel.
        this.activity.runOnUiThread(this.activity.activeTask);
    }

    @Override
    public void onCancel() {
        this.activity.runOnUiThread(this.activity.activeTask);
    }
}
