/*
 * Timer task that, after the hold delay, posts message 1 to the activity's splashHandler through
 * the SplashHandler it was built with, so the splash moves on.
 */
package com.talrilix.activity;

import java.util.TimerTask;

class SplashHoldTask extends TimerTask {
	final SplashHandler splashHandler;

	SplashHoldTask(SplashHandler splashHandler) {
		this.splashHandler = splashHandler;
	}

	@Override
	public void run() {
		splashHandler.splashActivity.splashHandler.sendEmptyMessage(1);

	}
}
