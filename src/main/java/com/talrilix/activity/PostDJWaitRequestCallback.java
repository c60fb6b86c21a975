/*
 * On success, posts the activity's retryTask to the UI thread unless the activity is already
 * finishing; errors and cancels are ignored, so nothing is retried after a failure.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class PostDJWaitRequestCallback implements RequestCallback {
    final PostDJOrderWaitActivity activity;

    PostDJWaitRequestCallback(PostDJOrderWaitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(this.activity.retryTask);
        }
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onCancel() {
    }
}
