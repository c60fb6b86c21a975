/*
 * Sends a request's outcome to the UI thread: success runs qqPayRunnable, error runs
 * qqPayResultRunnable, and cancel runs nothing.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class PinlunLoadCallback implements RequestCallback {
    final DrvPinlunActivity activity;

    PinlunLoadCallback(DrvPinlunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(activity.qqPayRunnable);
    }

    /**
     * There is no finishing check here, so both runnables are posted even while the activity is
     * closing.
     */
    @Override
    public void onError(String msg) {
        activity.runOnUiThread(activity.qqPayResultRunnable);
    }

    @Override
    public void onCancel() {
    }
}
