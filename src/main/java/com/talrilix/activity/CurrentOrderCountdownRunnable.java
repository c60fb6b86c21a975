/*
 * Counts activity.progress up in 100 ms ticks on a background thread while timerStarted is true.
 * It posts a TimerTextRunnable to the UI thread every 10 ticks, and once more when progress
 * reaches maxSeconds, where it clears timerStarted. With maxSeconds at 1350, the count lasts about
 * 135 seconds.
 */
package com.talrilix.activity;

class CurrentOrderCountdownRunnable implements Runnable {
	final CurrentOrderNewActivity activity;
	CurrentOrderCountdownRunnable(CurrentOrderNewActivity activity){
		this.activity=activity;
	}
	public void run() {
		// The tick counter is local, so a restarted thread posts its first update 10 ticks after
		// it starts.
		int updateCount=0;
		while(activity.progress<=activity.maxSeconds && activity.timerStarted) {
			activity.progress++;
			updateCount++;
			if(updateCount==10) {
				activity.runOnUiThread(activity.new TimerTextRunnable(activity.progress));
				updateCount=0;
			}
			if(activity.progress<activity.maxSeconds) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				// Clearing timerStarted ends the countdown. Setting it false from elsewhere stops
				// the loop at its next check.
				activity.timerStarted=false;
				activity.runOnUiThread(activity.new TimerTextRunnable(activity.progress));
				break;
			}
		}
	}
}
