/*
 * Ends the pull-to-refresh animation on DrvInfoActivity's comment list when run, and does nothing
 * else.
 */
package com.talrilix.activity;

class DrvRefreshCompleteRunnable implements Runnable {
    final DrvInfoActivity activity;

    DrvRefreshCompleteRunnable(DrvInfoActivity drvinfoactivity) {
        activity = drvinfoactivity;
    }

    @Override
    public void run() {
        activity.pullRefreshList.onRefreshComplete();
    }
}
