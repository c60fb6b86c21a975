/*
 * Click handler that records the click, sends a broadcast built from a new Intent with no action
 * or extras set, and then finishes CancelGrabNoticeActivity.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelGrabClickListener implements View.OnClickListener {
	final CancelGrabNoticeActivity activity;

	CancelGrabClickListener(CancelGrabNoticeActivity paramCancelGrabNoticeActivity)
	{
		this.activity = paramCancelGrabNoticeActivity;
	}

	@Override
	public void onClick(View paramView)
	{
		NBSEventTrace.onClickEvent(paramView);
		Intent localIntent = new Intent();
		this.activity.sendBroadcast(localIntent);
		this.activity.finish();
	}
}
