/*
 * Timer task that waits for a real device fix to appear in the preferences and then hands off to
 * the UI handler, or gives up after repeated misses.
 */
package com.talrilix.activity;

import java.util.TimerTask;

class LocationPollTask extends TimerTask {
	int tickCount = 0;
	final MapDrvActivity activity;

	LocationPollTask(MapDrvActivity paramMapDrvActivity) {
		this.activity = paramMapDrvActivity;
	}

	public void run() {
		if (!"0".equals(this.activity.preferences.getString("reallat", "0"))) {
			// Once there is a fix, message 4 is sent while a banner is loading and message 9
			// otherwise; the task stops in both cases.
			if (this.activity.bannerLoading)
				this.activity.uiHandler.sendEmptyMessage(4);
			else if (!this.activity.bannerLoading)
				this.activity.uiHandler.sendEmptyMessage(9);
			cancel();
			return;
		}
		// tickCount is compared before it is incremented, so the twelfth run without a fix sends
		// message 2 and cancels.
		if (this.tickCount++ > 10) {
			this.activity.uiHandler.sendEmptyMessage(2);
			cancel();
		}
	}
}
