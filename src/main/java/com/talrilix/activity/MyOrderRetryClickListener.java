/*
 * Click handler that reports the click to NBSEventTrace and then delegates to
 * MyOrderActivity.handleBack.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MyOrderRetryClickListener implements View.OnClickListener {

	final MyOrderActivity owner;

	MyOrderRetryClickListener(MyOrderActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		owner.handleBack();
	}
}
