/*
 * Request callback for PostOrderWaitActivity. On success it runs the activity's rewardsTask on the
 * UI thread; errors and cancellation are ignored.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class OrderCancelCallback implements RequestCallback {

    final PostOrderWaitActivity activity;

    OrderCancelCallback(PostOrderWaitActivity postorderwaitactivity) {
        super();
        this.activity = postorderwaitactivity;
    }

    @Override
    public void onSuccess() {
        // Skipped when the activity is finishing, so no view is updated after it closes.
        if (activity.isFinishing()) {
            return;
        } else {
            activity.runOnUiThread(activity.rewardsTask);
        }
    }

    @Override
    public void onError(String s) {

    }

    @Override
    public void onCancel() {

    }

}
