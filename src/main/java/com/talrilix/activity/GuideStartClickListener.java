/*
 * Leaves the guide: after tracing the click, it opens MapDrvActivity and finishes
 * UserGuideActivity, so pressing back does not return to the guide.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class GuideStartClickListener implements View.OnClickListener {
	final UserGuideActivity owner;
	
	GuideStartClickListener(UserGuideActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		owner.openActivity(MapDrvActivity.class);
		owner.finish();
	}
}
