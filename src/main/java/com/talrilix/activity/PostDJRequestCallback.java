/*
 * Moves order-post results onto the UI thread: success runs a new OrderResultTask, an error runs
 * requestTask, and a cancel is ignored.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class PostDJRequestCallback implements RequestCallback {
    final PostDJOrderWaitActivity activity;

    PostDJRequestCallback(PostDJOrderWaitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // pollCount is read when the reply arrives, and the task is stamped with that round.
        this.activity.runOnUiThread(this.activity.new OrderResultTask(this.activity.pollCount));
    }

    @Override
    public void onError(String error) {
        this.activity.runOnUiThread(this.activity.requestTask);
    }

    @Override
    public void onCancel() {
    }
}
