/*
 * Request callback that moves the outcome onto the UI thread. Success runs showCouponTask, an
 * error runs hideLoadingTask, and a cancel does nothing.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class DepositResultCallback implements RequestCallback {
    final DepositActivity activity;

    DepositResultCallback(DepositActivity activity) {
        this.activity = activity;
    }

    public void onSuccess() {
        activity.runOnUiThread(activity.showCouponTask);
    }

    public void onError(String error) {
        activity.runOnUiThread(activity.hideLoadingTask);
    }

    public void onCancel() {
    }
}
