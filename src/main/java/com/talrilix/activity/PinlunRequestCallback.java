/*
 * Connects the network layer's RequestCallback interface to runnables held by the activity, so the
 * request result is handled on the UI thread.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

/**
 * Posts submitRunnable or commentRunnable on the main thread; cancel posts nothing.
 */
class PinlunRequestCallback implements RequestCallback {
    final DrvPinlunActivity activity;

    PinlunRequestCallback(DrvPinlunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // No isFinishing check is made before posting, unlike the payment callbacks.
        activity.runOnUiThread(activity.submitRunnable);
    }

    /**
     * The error text in msg is not used; only the runnable is posted.
     */
    @Override
    public void onError(String msg) {
        activity.runOnUiThread(activity.commentRunnable);
    }

    @Override
    public void onCancel() {
    }
}
