/*
 * Opens the traffic-violation web page in PushH5Activity. Logged-in users get their stored
 * customer id appended as a query parameter; logged-out users get the bare page.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

class PeccancyClickListener implements View.OnClickListener {
	final MapDrvActivity activity;

	PeccancyClickListener(MapDrvActivity paramMapDrvActivity) {
		this.activity = paramMapDrvActivity;
	}

	public void onClick(View paramView) {
		NBSEventTrace.onClickEvent(paramView);
		Intent localIntent = new Intent(this.activity, PushH5Activity.class);
		if (this.activity.isNotLoggedIn())
			localIntent.putExtra("url", "http://violation.example");
		else {
			// A missing CustomerId preference appends an empty value instead of falling back to
			// the bare page.
			localIntent.putExtra("url", "http://violation.example?customerId="
					+ this.activity.preferences.getString("CustomerId", ""));
		}
		this.activity.startActivity(localIntent);
		MobclickAgent.onEvent(this.activity, "query_peccancy");
		
		StatService.trackCustomEvent(this.activity,"query_peccancy");
	}

}
