/*
 * Reacts only to success, posting payProduceRunnable on the UI thread. Error and cancel are
 * ignored.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class PinlunSuccessOnlyCallback implements RequestCallback {
    final DrvPinlunActivity activity;

    PinlunSuccessOnlyCallback(DrvPinlunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(activity.payProduceRunnable);
    }

    /**
     * A failed request changes no page state here, and its message is discarded.
     */
    @Override
    public void onError(String msg) {
    }

    @Override
    public void onCancel() {
    }
}
