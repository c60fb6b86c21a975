package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

/**
 * Posts requestSuccessTask or requestFailTask on the main thread; cancel posts nothing.
 */
class PinlunRequestCallback implements RequestCallback {
    final DrvPinlunActivity activity;

    PinlunRequestCallback(DrvPinlunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(activity.requestSuccessTask);
    }

    @Override
    public void onError(String msg) {
        activity.runOnUiThread(activity.requestFailTask);
    }

    @Override
    public void onCancel() {
    }
}
