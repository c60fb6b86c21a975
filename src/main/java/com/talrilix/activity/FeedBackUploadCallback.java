/*
 * Turns network request outcomes into messages on the feedback activity's handler. Success posts
 * what 1, error logs the text and posts what 2, and cancel posts nothing.
 */
package com.talrilix.activity;

import android.os.Message;
import android.util.Log;

// 意见反馈
class FeedBackUploadCallback implements com.talrilix.net.RequestCallback {
    FeedBackUploadCallback(FeedBackActivity host) {
        activity = host;
    }

    @Override
    public void onSuccess() {
        // Message.obtain reuses a pooled message; the null check falls back to a fresh one.
        Message message = Message.obtain();
        if (message == null)
            message = new Message();
        message.what = 1;
        activity.handler.sendMessage(message);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(String errorMsg) {
        Log.d("feedback--->", errorMsg);
        Message message = Message.obtain();
        if (message == null)
            message = new Message();
        message.what = 2;
        activity.handler.sendMessage(message);
    }

    final FeedBackActivity activity;

}
