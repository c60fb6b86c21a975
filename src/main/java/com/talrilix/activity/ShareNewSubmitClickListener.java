/*
 * Click listener for ShareNewActivity that reports the click to NBSEventTrace and then calls the
 * activity's handleBack.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ShareNewSubmitClickListener implements View.OnClickListener {

	final ShareNewActivity shareNewActivity;

	ShareNewSubmitClickListener(ShareNewActivity shareNewActivity) {
		this.shareNewActivity = shareNewActivity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		shareNewActivity.handleBack();
	}
}
