/*
 * Network callback that moves results to the UI thread: success runs the activity's
 * cancelRunnable, an error runs timeoutRunnable, and a cancelled request does nothing.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class ProcedureLoadCallback implements RequestCallback {
    ProcedureLoadCallback(CurrentOrderProcedureActivity activity) {
        this.activity = activity;
    }

    final CurrentOrderProcedureActivity activity;

    @Override
    public void onSuccess() {
        activity.runOnUiThread(activity.cancelRunnable);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(String data) {
        activity.runOnUiThread(activity.timeoutRunnable);
    }
}
