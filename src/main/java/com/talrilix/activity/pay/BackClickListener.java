/*
 * Handles the title bar's back button: each click goes to NBSEventTrace, then the activity cancels
 * its pending requests and closes.
 */
package com.talrilix.activity.pay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BackClickListener implements View.OnClickListener {
	
	final OnLinePayActivity activity;
	
	BackClickListener(OnLinePayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.handleBack();
	}

}
