/*
 * Logs a debug marker and calls fetchOrderDetails on the workflow activity, on whatever thread
 * runs this runnable.
 */
package com.talrilix.activity;

import android.util.Log;

class GetDataStartRunnable implements Runnable {
    final WorkflowActivity activity;

    GetDataStartRunnable(WorkflowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.d("", "---- getDataStart");
        this.activity.fetchOrderDetails();
    }
}
