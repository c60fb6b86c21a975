/*
 * Request callback that moves each outcome onto the activity's UI thread. Success posts
 * successRunnable, while both error and cancel post failureRunnable.
 */
package com.talrilix.test;

import com.talrilix.net.RequestCallback;

class TestResultListener implements RequestCallback {

    final TestActivity activity;

    TestResultListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(activity.successRunnable);
    }

    @Override
    public void onError(String errorMessage) {
        // The error message is not passed on, so an error and a cancel look the same to the
        // activity.
        activity.runOnUiThread(activity.failureRunnable);
    }

    @Override
    public void onCancel() {
        activity.runOnUiThread(activity.failureRunnable);
    }
}
