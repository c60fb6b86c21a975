/*
 * Posts DrvListActivity.refreshTask to the UI thread on success, error and cancel alike, so every
 * outcome runs the same UI update. The error message is dropped.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class DrvListRequestCallback implements RequestCallback {
    final DrvListActivity activity;

    DrvListRequestCallback(DrvListActivity drvlistactivity) {
        activity = drvlistactivity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(activity.refreshTask);
    }

    @Override
    public void onError(String message) {
        activity.runOnUiThread(activity.refreshTask);
    }

    @Override
    public void onCancel() {
        activity.runOnUiThread(activity.refreshTask);
    }
}
