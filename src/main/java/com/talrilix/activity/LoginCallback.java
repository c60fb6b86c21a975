/*
 * Relays a request's outcome to UserLoginCheckActivity's UI thread: success runs resendTask, an
 * error runs countdownTask, and cancellation does nothing.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class LoginCallback implements RequestCallback {
    final UserLoginCheckActivity activity;

    LoginCallback(UserLoginCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        this.activity.runOnUiThread(this.activity.resendTask);
    }

    @Override
    public void onError(String error) {
        this.activity.runOnUiThread(this.activity.countdownTask);
    }

    @Override
    public void onCancel() {
    }
}
