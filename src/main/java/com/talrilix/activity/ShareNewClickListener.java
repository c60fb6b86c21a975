/*
 * Click listener for ShareNewActivity that only reports the click to NBSEventTrace and triggers no
 * other action.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ShareNewClickListener implements View.OnClickListener {
	final ShareNewActivity shareNewActivity;

	ShareNewClickListener(ShareNewActivity shareNewActivity) {
		this.shareNewActivity = shareNewActivity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
	}
}
