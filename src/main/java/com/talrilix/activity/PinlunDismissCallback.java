package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

/**
 * Error and cancel only dismiss the progress. Success posts paymentDetailRunnable and does not
 * dismiss here.
 */
class PinlunDismissCallback implements RequestCallback {
    final DrvPinlunActivity activity;

    PinlunDismissCallback(DrvPinlunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(activity.paymentDetailRunnable);
    }

    @Override
    public void onError(String msg) {
        activity.dismissLoadingDialog();
    }

    @Override
    public void onCancel() {
        activity.dismissLoadingDialog();
    }
}
