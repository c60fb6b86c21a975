package com.talrilix.test;

/**
 * Runnable that calls poll() on the owning TestActivity each time it runs.
 */
class ShowResultRunnable implements Runnable {

    final TestActivity activity;

    ShowResultRunnable(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.poll();
    }
}
