/*
 * Click handler that opens the image activity through the map screen and then hides its
 * changeModelLayout view.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HideBannerClickListener implements View.OnClickListener {
	final MapDrvActivity activity;

	HideBannerClickListener(MapDrvActivity paramMapDrvActivity) {
		this.activity = paramMapDrvActivity;
	}

	public void onClick(View paramView) {
		NBSEventTrace.onClickEvent(paramView);
		this.activity.openImageActivity();
		this.activity.changeModelLayout.setVisibility(View.GONE);
	}
}
