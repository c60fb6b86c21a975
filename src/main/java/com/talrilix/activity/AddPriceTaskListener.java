/*
 * Request callback for the add-price screen. Success posts initTask to the UI thread, while error
 * and cancel both post the same cancelTask, so the screen handles those two cases alike.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class AddPriceTaskListener implements RequestCallback {
    final AddPriceActivity activity;

     AddPriceTaskListener(AddPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(activity.initTask);
    }

    @Override
    public void onError(String error) {
        activity.runOnUiThread(activity.cancelTask);
    }

    @Override
    public void onCancel() {
        activity.runOnUiThread(activity.cancelTask);
    }
}
