/*
 * Background counting loop for the order wait. Every 100 ms it adds one to elapsedTime and every
 * tenth tick posts a CountdownTask to the UI thread. It stops when isPolling turns false or
 * elapsedTime reaches timeoutSeconds.
 */
package com.talrilix.activity;

class OrderTimerRunnable implements Runnable {
    OrderTimerRunnable(CurrentOrderProcedureActivity activity) {
        this.activity = activity;
    }

    final CurrentOrderProcedureActivity activity;

    @Override
    public void run() {
        int tickCounter = 0;

        // Because isPolling is read on each pass, clearing it from another thread ends the loop
        // within one sleep.
        while (activity.elapsedTime <= activity.timeoutSeconds && activity.isPolling) {
            activity.elapsedTime++;

            tickCounter++;

            // refresh the UI every 10 ticks
            if (tickCounter == 10) {
                activity.runOnUiThread(activity.new CountdownTask(activity.elapsedTime));
                tickCounter = 0;
            }

            // Example: with timeoutSeconds 600 and elapsedTime 599, the increment gives 600, so
            // there is no sleep; isPolling is cleared and a final CountdownTask is posted before
            // the break.
            if (activity.elapsedTime < activity.timeoutSeconds) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // An interrupt only prints the stack trace; the loop keeps counting.
                    e.printStackTrace();
                }
            } else {
                activity.isPolling = false;
                activity.runOnUiThread(activity.new CountdownTask(activity.elapsedTime));
                break;
            }
        }

    }
}
