package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

/**
 * Error and cancel only dismiss the progress. Success posts dismissSuccessTask and does not
 * dismiss here.
 */
class PinlunDismissCallback implements RequestCallback {
    final DrvPinlunActivity activity;

    PinlunDismissCallback(DrvPinlunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(activity.dismissSuccessTask);
    }

    @Override
    public void onError(String msg) {
        activity.dismissProgress();
    }

    @Override
    public void onCancel() {
        activity.dismissProgress();
    }
}
