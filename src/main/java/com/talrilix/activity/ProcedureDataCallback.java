/*
 * Network callback for the order detail request: success runs refreshRunnable on the UI thread,
 * while an error or a cancellation runs statusRunnable there.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class ProcedureDataCallback implements RequestCallback {
    ProcedureDataCallback(CurrentOrderProcedureActivity activity) {
        this.activity = activity;
    }

    final CurrentOrderProcedureActivity activity;

    @Override
    public void onSuccess() {
        activity.runOnUiThread(activity.refreshRunnable);
    }

    @Override
    public void onError(String data) {
        activity.runOnUiThread(activity.statusRunnable);
    }

    @Override
    public void onCancel() {
        activity.runOnUiThread(activity.statusRunnable);
    }

}
