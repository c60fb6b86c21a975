package com.talrilix.activity;

import android.util.Log;

/**
 * Starts loading data with mode 2, but only while isPolling is set.
 */
class DrvPinlunLogRunnable implements Runnable {
    final DrvPinlunActivity activity;

    DrvPinlunLogRunnable(DrvPinlunActivity drvpinlunactivity) {
        activity = drvpinlunactivity;
    }

    @Override
    public void run() {
        if (activity.isPolling) {
            Log.d("", "---- getDataStart");
            DrvPinlunActivity.loadOrderDetail(activity, 2);
        }
    }
}
