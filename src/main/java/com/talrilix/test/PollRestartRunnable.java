/*
 * Reschedules the activity's pollRunnable to run 5000 ms later. Removing the pending posts first
 * leaves at most one scheduled copy.
 */
package com.talrilix.test;

class PollRestartRunnable implements Runnable {

    final TestActivity activity;

    PollRestartRunnable(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pollHandler.removeCallbacks(activity.pollRunnable);
        activity.pollHandler.postDelayed(activity.pollRunnable, 5000L);
    }
}
