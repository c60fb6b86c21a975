/*
 * Back-button click handler for MoreActivity that reports the click to the instrumentation tracer
 * and then delegates to the activity's handleBack.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MoreBackClickListener implements View.OnClickListener {

	final MoreActivity activity;

	MoreBackClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		NBSEventTrace.onClickEvent(arg0);
		activity.handleBack();
	}
}
