/*
 * Click listener that closes RequestBackActivity after NBSEventTrace records the click.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CloseClickListener2 implements View.OnClickListener {
	final RequestBackActivity activity;

	CloseClickListener2(final RequestBackActivity requestBackActivity) {
		super();
		activity = requestBackActivity;
	}

	@Override
	public void onClick(final View v) {
		NBSEventTrace.onClickEvent(v);
		activity.finish();
	}
}
