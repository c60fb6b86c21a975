/*
 * Request callback that runs its result on the UI thread. Success posts reloadTask, an error posts
 * timeoutTask, and a cancel is ignored.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class DepositResultHandler implements RequestCallback {
    final DepositActivity activity;

    DepositResultHandler(DepositActivity activity) {
        this.activity = activity;
    }

    public void onSuccess() {
        activity.runOnUiThread(activity.reloadTask);
    }

    public void onError(String error) {
        activity.runOnUiThread(activity.timeoutTask);
    }

    public void onCancel() {
    }
}
