/*
 * Closes the map screen's left navigation drawer when the attached view is clicked, after
 * reporting the click to the event tracer.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CloseDrawerClickListener implements View.OnClickListener {
	final MapDrvActivity activity;

	CloseDrawerClickListener(MapDrvActivity paramMapDrvActivity) {
		this.activity = paramMapDrvActivity;
	}

	public void onClick(View paramView) {
		NBSEventTrace.onClickEvent(paramView);
		this.activity.drawerLayout.closeDrawer(this.activity.leftDrawer);
	}
}
