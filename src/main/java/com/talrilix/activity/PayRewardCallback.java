/*
 * Routes the result of the reward payment request to the UI thread. Success runs payWayTask, and
 * error or cancel both run timeRefreshTask.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class PayRewardCallback implements RequestCallback {

    final PayRewardActivity owner;

    PayRewardCallback(PayRewardActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onSuccess() {
        owner.runOnUiThread(owner.payWayTask);
    }

    @Override
    public void onError(String string) {
        owner.runOnUiThread(owner.timeRefreshTask);
    }

    @Override
    public void onCancel() {
        owner.runOnUiThread(owner.timeRefreshTask);
    }

}
