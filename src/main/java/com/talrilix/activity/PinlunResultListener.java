/*
 * Request callback that posts refreshOrderTask on success and reloadCouponTask on error, both
 * through runOnUiThread.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class PinlunResultListener implements RequestCallback {
    final DrvDJPinlunActivity activity;

    PinlunResultListener(DrvDJPinlunActivity drvDJPinlunActivity) {
        this.activity = drvDJPinlunActivity;
    }

    @Override
    public void onSuccess() {
        // The task is posted without any isFinishing check, unlike PinlunErrorListener.
        this.activity.runOnUiThread(this.activity.refreshOrderTask);
    }

    @Override
    public void onError(String errorId) {
        // An error shows the load failure; a cancel does nothing.
        this.activity.runOnUiThread(this.activity.reloadCouponTask);
    }

    @Override
    public void onCancel() {
    }
}
