/*
 * Click listener for TuiJianActivity that reports the click to NBSEventTrace and then calls the
 * activity's handleBack.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TuiJianClickListener implements View.OnClickListener {
	final TuiJianActivity tuiJianActivity;

	TuiJianClickListener(TuiJianActivity tuiJianActivity) {
		this.tuiJianActivity = tuiJianActivity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		tuiJianActivity.handleBack();
	}

}
