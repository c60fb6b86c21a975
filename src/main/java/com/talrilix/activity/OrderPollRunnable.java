/*
 * Re-arms polling without reading any response. It checks the timeout, then re-posts
 * driverLocationTask after highLatency while progress is within maxSeconds and the activity is
 * active.
 */
package com.talrilix.activity;

class OrderPollRunnable implements Runnable{
	final CurrentOrderNewActivity activity;

	OrderPollRunnable(CurrentOrderNewActivity activity){this.activity = activity;}

	@Override
	public void run() {
		if (!activity.isFinishing()) {
			activity.checkTimeout();
			if (activity.progress <= activity.maxSeconds&&activity.isActive) {
				activity.handler.postDelayed(activity.driverLocationTask, activity.highLatency);
			}
		}
	}
}
