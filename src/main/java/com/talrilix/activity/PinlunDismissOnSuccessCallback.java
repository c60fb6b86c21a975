package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

/**
 * Dismisses the progress on every outcome. Only success also posts afterDismissTask, after the
 * dismissal.
 */
class PinlunDismissOnSuccessCallback implements RequestCallback {
    final DrvPinlunActivity activity;

    PinlunDismissOnSuccessCallback(DrvPinlunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.dismissProgress();
        activity.runOnUiThread(activity.afterDismissTask);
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
