/*
 * Forwards a request's success to wxPayRunnable and its error to wxPayErrorRunnable on the UI
 * thread, and cancel does nothing.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class PinlunProgressCallback implements RequestCallback {
    final DrvPinlunActivity activity;

    PinlunProgressCallback(DrvPinlunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Nothing is posted once the activity is finishing, so neither runnable reaches a closing
        // window.
        if (!activity.isFinishing()) {
            activity.runOnUiThread(activity.wxPayRunnable);
        }
    }

    @Override
    public void onError(String msg) {
        if (!activity.isFinishing()) {
            activity.runOnUiThread(activity.wxPayErrorRunnable);
        }
    }

    @Override
    public void onCancel() {
    }
}
