/*
 * Runs on the Timer's background thread and hands the activity's timeoutRunnable to the UI thread,
 * where views may be touched.
 */
package com.talrilix.activity.adjactivity;

import java.util.TimerTask;

class OrderPollTimerTask extends TimerTask {

    final OrderStateActivity activity;

    OrderPollTimerTask(OrderStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(activity.timeoutRunnable);
    }
}
