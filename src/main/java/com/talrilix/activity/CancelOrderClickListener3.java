/*
 * The left menu button serves as both menu opener and order cancel. With empty text it refreshes
 * and opens the left drawer; otherwise it leaves order mode and logs the cancel to both analytics
 * services.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

class CancelOrderClickListener3 implements View.OnClickListener {
	final MapDrvActivity activity;

	CancelOrderClickListener3(MapDrvActivity paramMapDrvActivity) {
		this.activity = paramMapDrvActivity;
	}

	public void onClick(View paramView) {
		NBSEventTrace.onClickEvent(paramView);
		if ((this.activity.leftMenuText.getText().equals(""))) {
			this.activity.refreshSlidingMenu();

			this.activity.drawerLayout.openDrawer(activity.leftDrawer);
			
			
		} else {
			this.activity.setOrderMode(false);

			MobclickAgent.onEvent(this.activity,"confirm_cancel");
			StatService.trackCustomEvent(this.activity, "confirm_cancel");
		}
	}
}
