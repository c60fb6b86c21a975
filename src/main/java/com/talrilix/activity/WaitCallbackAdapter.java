/*
 * Request callback for the wait activity. It runs backTask on the UI thread on success and
 * rechooseTask on error; a cancelled request triggers nothing.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class WaitCallbackAdapter implements RequestCallback {

    final PostOrderWaitActivity activity;

    WaitCallbackAdapter(PostOrderWaitActivity postorderwaitactivity) {
        super();
        this.activity = postorderwaitactivity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(activity.backTask);
    }

    public void onError(String s) {
        activity.runOnUiThread(activity.rechooseTask);
    }

    @Override
    public void onCancel() {
    }

}
