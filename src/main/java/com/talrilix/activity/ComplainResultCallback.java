/*
 * Turns the complaint request's outcome into messages for DrvComplainHandler. Success sends what
 * 1, an error sends what 2, and a cancel sends nothing.
 */
package com.talrilix.activity;

import android.os.Message;

import com.talrilix.net.RequestCallback;

class ComplainResultCallback implements RequestCallback {
    final DrvComplainActivity activity;

    ComplainResultCallback(DrvComplainActivity activity) {
        this.activity = activity;
    }

    public void onSuccess() {
        Message message = Message.obtain();
        // Fallback allocation in case obtain returns null, so the message is never dropped.
        if (message == null) {
            message = new Message();
        }
        message.what = 1;
        activity.handler.sendMessage(message);
    }

    public void onError(String error) {
        Message message = Message.obtain();
        if (message == null) {
            message = new Message();
        }
        message.what = 2;
        activity.handler.sendMessage(message);
    }

    public void onCancel() {
    }
}
