/*
 * Request callback that posts refreshListTask to the UI thread on success and enableButtonTask on
 * error. Cancel posts nothing, and there is no check for a finishing activity.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class AccountTaskListener implements RequestCallback {
    final MyAccountActivity activity;

     AccountTaskListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(activity.refreshListTask);
    }

    @Override
    public void onError(String error) {
        activity.runOnUiThread(activity.enableButtonTask);
    }

    @Override
    public void onCancel() {

    }
}
