/*
 * Recharge request callback that runs payListTask on success and payTask on error, each on the UI
 * thread and only while the activity is not finishing; cancellation does nothing.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class RechargeCallback implements RequestCallback {
    final RechargeActivity activity;

    RechargeCallback(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if(!this.activity.isFinishing()) {
            this.activity.runOnUiThread(this.activity.payListTask);
        }

    }

    @Override
    public void onError(String message) {
        if(!this.activity.isFinishing()) {
            this.activity.runOnUiThread(this.activity.payTask);
        }

    }

    @Override
    public void onCancel() {
    }
}
