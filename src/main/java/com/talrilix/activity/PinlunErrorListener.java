/*
 * Maps a request result onto the activity: success posts showFinishTask and error posts
 * showErrorTask to the UI thread, while cancel does nothing.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class PinlunErrorListener implements RequestCallback {
    final DrvDJPinlunActivity activity;

    PinlunErrorListener(DrvDJPinlunActivity drvDJPinlunActivity) {
        this.activity = drvDJPinlunActivity;
    }

    @Override
    public void onSuccess() {
        // Posting is skipped once the activity is finishing, so no task is queued for a closing
        // screen.
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(this.activity.showFinishTask);
        }
    }

    @Override
    public void onError(String error) {
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(this.activity.showErrorTask);
        }
    }

    @Override
    public void onCancel() {
    }
}
