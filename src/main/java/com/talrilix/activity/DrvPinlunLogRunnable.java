package com.talrilix.activity;

import android.util.Log;

/**
 * Starts loading data with mode 2, but only when loggingEnabled is set.
 */
class DrvPinlunLogRunnable implements Runnable {
    final DrvPinlunActivity activity;

    DrvPinlunLogRunnable(DrvPinlunActivity drvpinlunactivity) {
        activity = drvpinlunactivity;
    }

    @Override
    public void run() {
        if (activity.loggingEnabled) {
            Log.d("", "---- getDataStart");
            DrvPinlunActivity.startDataLoad(activity, 2);
        }
    }
}
