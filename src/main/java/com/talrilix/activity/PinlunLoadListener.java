package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

/**
 * Posts the result task to the UI thread, since the task may touch views.
 */
class PinlunLoadListener implements RequestCallback {
    final DrvDJPinlunActivity activity;

    PinlunLoadListener(DrvDJPinlunActivity drvDJPinlunActivity) {
        this.activity = drvDJPinlunActivity;
    }

    @Override
    public void onSuccess() {
        this.activity.runOnUiThread(this.activity.showPayTask);
    }

    @Override
    public void onError(String errorId) {
        // An error shows the comment view; a cancel does nothing.
        this.activity.runOnUiThread(this.activity.showCommentTask);
    }

    @Override
    public void onCancel() {
    }
}
