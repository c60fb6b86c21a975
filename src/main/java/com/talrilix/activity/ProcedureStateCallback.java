/*
 * Network callback for an order post. Success schedules a PostOrderTimerTask on the UI thread, and
 * an error or a cancellation schedules a PostOrderFailTask; each task is built with the activity's
 * requestId.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class ProcedureStateCallback implements RequestCallback {
    ProcedureStateCallback(CurrentOrderProcedureActivity activity) {
        this.activity = activity;
    }

    final CurrentOrderProcedureActivity activity;

    @Override
    public void onCancel() {
        // requestId is read when the callback fires, not when the request was sent.
        activity.runOnUiThread(activity.new PostOrderFailTask(
                activity.requestId));
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(activity.new PostOrderTimerTask(activity.requestId));
    }

    @Override
    public void onError(String data) {
        activity.runOnUiThread(activity.new PostOrderFailTask(
                activity.requestId));
    }

}
