/*
 * Starts the order detail load by calling requestOrderDetail(0) on the activity, after writing a
 * debug log line.
 */
package com.talrilix.activity;

import android.util.Log;

class StartDataLoadRunnable implements Runnable {
    StartDataLoadRunnable(CurrentOrderProcedureActivity activity) {
        this.activity = activity;
    }

    final CurrentOrderProcedureActivity activity;

    @Override
    public void run() {
        Log.d("", "---- getDataStart");

        activity.requestOrderDetail(0);

    }
}
