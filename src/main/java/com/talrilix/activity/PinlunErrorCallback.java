/*
 * Routes a payment request's success or error to runnables held by the activity, running them on
 * the UI thread.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

/**
 * Posts payResultRunnable or payErrorRunnable, but skips both once the activity is finishing.
 */
class PinlunErrorCallback implements RequestCallback {
    final DrvPinlunActivity activity;

    PinlunErrorCallback(DrvPinlunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // The finishing test runs before posting, so once the activity is closing no result
        // handling is queued for it.
        if (!activity.isFinishing()) {
            activity.runOnUiThread(activity.payResultRunnable);
        }
    }

    @Override
    public void onError(String msg) {
        if (!activity.isFinishing()) {
            activity.runOnUiThread(activity.payErrorRunnable);
        }
    }

    /**
     * Cancel queues nothing, so the page stays exactly as it was.
     */
    @Override
    public void onCancel() {
    }
}
