/*
 * Recenters the map on the real device location, re-activating the location source and restarting
 * the driver thread, at most once per backPressInterval.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

class RelocateClickListener implements View.OnClickListener {
	final MapDrvActivity activity;

	RelocateClickListener(MapDrvActivity paramMapDrvActivity) {
		this.activity = paramMapDrvActivity;
	}

	public void onClick(View paramView) {
		NBSEventTrace.onClickEvent(paramView);
		// For example, with an interval of 2000 ms, a tap 1500 ms after the last accepted one is
		// ignored; lastLocateTime moves only when a tap is accepted.
		if (System.currentTimeMillis() - this.activity.lastLocateTime > this.activity.backPressInterval) {
			this.activity.activate(this.activity.mListener);
			this.activity.moveToRealLocation();	
			this.activity.startDriverThread(false);
			this.activity.lastLocateTime = System.currentTimeMillis();
			
			MobclickAgent.onEvent(this.activity,"relocation");
			StatService.trackCustomEvent(this.activity, "main_tap_resignCenter");
		}
	}
}
