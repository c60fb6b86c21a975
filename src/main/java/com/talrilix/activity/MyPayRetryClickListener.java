package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Traces the click, then handles it as a back-key press.
 */
class MyPayRetryClickListener implements View.OnClickListener {

	final MyPayActivity owner;

	MyPayRetryClickListener(MyPayActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		owner.handleBack();
	}
}
