/*
 * Closes the destination picker with result code 102 and no data when its cancel view is tapped; a
 * picked place uses 101 instead.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ChooseDistinationCancelListener implements View.OnClickListener {
	final ChooseDistinationActivity activity;
	ChooseDistinationCancelListener(ChooseDistinationActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.setResult(102);
		activity.finish();
	}
}
