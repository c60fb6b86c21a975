/*
 * Timer task that posts message 0 to SplashActivity's splashHandler, moving the work off the
 * timer's thread and onto the handler.
 */
package com.talrilix.activity;

import java.util.TimerTask;

class SplashDelayTask extends TimerTask {

	final SplashActivity splashActivity;

	SplashDelayTask(SplashActivity splashActivity) {
		this.splashActivity = splashActivity;
	}
	@Override
	public void run() {
		splashActivity.splashHandler.sendEmptyMessage(0);
	}
}
