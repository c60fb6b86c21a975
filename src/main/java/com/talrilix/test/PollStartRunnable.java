/*
 * Schedules pollRunnable on pollHandler after 5000 ms. Removing earlier posts first keeps only one
 * copy pending.
 */
package com.talrilix.test;

class PollStartRunnable implements Runnable {

    final TestActivity activity;

    PollStartRunnable(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pollHandler.removeCallbacks(activity.pollRunnable);
        activity.pollHandler.postDelayed(activity.pollRunnable, 5000L);
    }
}
