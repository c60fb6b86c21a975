/*
 * Request callback that posts the activity's finishTask to the UI thread on success. Error and
 * cancel are ignored, so nothing runs for them.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class AccountLoadListener implements RequestCallback {
    final MyAccountActivity activity;

     AccountLoadListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(activity.finishTask);
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onCancel() {

    }
}
