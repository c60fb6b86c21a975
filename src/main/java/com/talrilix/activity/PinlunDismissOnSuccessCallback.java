package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

/**
 * Dismisses the progress on every outcome. Only success also posts zsyhRunnable, after the
 * dismissal.
 */
class PinlunDismissOnSuccessCallback implements RequestCallback {
    final DrvPinlunActivity activity;

    PinlunDismissOnSuccessCallback(DrvPinlunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.dismissLoadingDialog();
        activity.runOnUiThread(activity.zsyhRunnable);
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
