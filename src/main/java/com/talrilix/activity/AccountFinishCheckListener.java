/*
 * Request callback for the account screen that posts a UI task from the activity to the main
 * thread: resetCheckTask on success and closeDialogTask on error. Cancel does nothing.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class AccountFinishCheckListener implements RequestCallback {
    final MyAccountActivity activity;

     AccountFinishCheckListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Both posting branches check isFinishing first, so no task is queued for an activity that
        // is closing.
        if (!activity.isFinishing())
            activity.runOnUiThread(activity.resetCheckTask);
    }

    @Override
    public void onError(String error) {
        if (!activity.isFinishing())
            activity.runOnUiThread(activity.closeDialogTask);
    }

    @Override
    public void onCancel() {

    }
}
