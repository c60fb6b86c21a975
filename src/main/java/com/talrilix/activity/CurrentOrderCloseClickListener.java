/*
 * Closes the current order screen when its close control is tapped, with no result set and no
 * dialog.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CurrentOrderCloseClickListener implements  View.OnClickListener {
	final CurrentOrderNewActivity activity;
	CurrentOrderCloseClickListener(CurrentOrderNewActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.finish();
	}
}
