/*
 * Request callback that moves the evaluation flow on through the UI thread, but only while the
 * activity is not finishing; cancel is ignored.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

/**
 * Success posts showPayTask and error posts showCommentTask, both on the UI thread.
 */
class PinlunFailListener implements RequestCallback {
    final DrvDJPinlunActivity activity;

    PinlunFailListener(DrvDJPinlunActivity drvDJPinlunActivity) {
        this.activity = drvDJPinlunActivity;
    }

    @Override
    public void onSuccess() {
        // isFinishing is checked before posting, so a task queued just before the activity starts
        // finishing can still run.
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(this.activity.showPayTask);
        }
    }

    @Override
    public void onError(String error) {
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(this.activity.showCommentTask);
        }
    }

    @Override
    public void onCancel() {
    }
}
