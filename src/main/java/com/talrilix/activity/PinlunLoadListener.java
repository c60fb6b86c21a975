/*
 * Request callback: success posts payForOrderPayTypeListener and error posts
 * payForOrderPayTypeCheckTask to the UI thread.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class PinlunLoadListener implements RequestCallback {
    final DrvDJPinlunActivity activity;

    PinlunLoadListener(DrvDJPinlunActivity drvDJPinlunActivity) {
        this.activity = drvDJPinlunActivity;
    }

    @Override
    public void onSuccess() {
        // This field is passed to runOnUiThread, so it must be a Runnable whatever its name
        // suggests.
        this.activity.runOnUiThread(this.activity.payForOrderPayTypeListener);
    }

    @Override
    public void onError(String errorId) {
        // An error shows the pay failure; a cancel does nothing.
        this.activity.runOnUiThread(this.activity.payForOrderPayTypeCheckTask);
    }

    @Override
    public void onCancel() {
    }
}
