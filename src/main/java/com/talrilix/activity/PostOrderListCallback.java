/*
 * Success runs the activity's locationTask on the UI thread, and an error runs contactTask there;
 * a cancelled request triggers neither.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class PostOrderListCallback implements RequestCallback {
    final PostOrderActivity activity;

    PostOrderListCallback(PostOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        this.activity.runOnUiThread(this.activity.locationTask);
    }

    @Override
    public void onError(String error) {
        this.activity.runOnUiThread(this.activity.contactTask);
    }

    @Override
    public void onCancel() {
    }
}
