/*
 * Only traces and logs clicks on guide pages. The log line holds the clicked view's tag, which is
 * printed as "null" when no tag was set.
 */
package com.talrilix.activity;

import android.util.Log;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class GuideViewPagerClickListener implements View.OnClickListener {
	final UserGuideActivity owner;
	
	GuideViewPagerClickListener(UserGuideActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View arg0) {
		NBSEventTrace.onClickEvent(arg0);
		Log.e("UserGuideActivity","ViewPaper.onClick("+arg0.getTag()+")");
	}

}
