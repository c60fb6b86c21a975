/*
 * Moves network callbacks onto DrvInfoActivity's UI thread. Success posts onBackTask, while error
 * and cancel both post onRefreshTask, so those two outcomes take the same path and the error
 * message is dropped.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class DrvInfoRequestCallback implements RequestCallback {
    final DrvInfoActivity activity;

    DrvInfoRequestCallback(DrvInfoActivity drvinfoactivity) {
        activity = drvinfoactivity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(activity.onBackTask);
    }

    @Override
    public void onError(String message) {
        activity.runOnUiThread(activity.onRefreshTask);
    }

    @Override
    public void onCancel() {
        activity.runOnUiThread(activity.onRefreshTask);
    }
}
