/*
 * Click listener for ShareActivity that only reports the click to NBSEventTrace and triggers no
 * other action.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ShareClickListener implements View.OnClickListener {
	final ShareActivity shareActivity;

	ShareClickListener(ShareActivity shareActivity) {
		this.shareActivity = shareActivity;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
	}
}
