/*
 * Routes the result of the payment notice request to the UI thread. Success runs tickTask, while
 * error and cancel both run stopTask.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class PayNoticeCallback implements RequestCallback {

    final PayNoticeActivity owner;

    PayNoticeCallback(PayNoticeActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onSuccess() {
        owner.runOnUiThread(owner.tickTask);
    }

    @Override
    public void onError(String string) {
        owner.runOnUiThread(owner.stopTask);
    }

    @Override
    public void onCancel() {
        owner.runOnUiThread(owner.stopTask);
    }

}
