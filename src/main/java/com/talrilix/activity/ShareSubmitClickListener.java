/*
 * Click listener for ShareActivity that reports the click to NBSEventTrace and then calls the
 * activity's handleBack.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ShareSubmitClickListener implements View.OnClickListener {

	final ShareActivity shareActivity;

	ShareSubmitClickListener(ShareActivity shareActivity) {
		this.shareActivity = shareActivity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		shareActivity.handleBack();
	}
}
