/*
 * On click makes the first payment option the only checked one, clearing the second and
 * re-checking the first so tapping it when already checked cannot uncheck it.
 */
package com.talrilix.activity.pay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SelectFirstPayListener implements View.OnClickListener {
	
	final OnLinePayActivity activity;
	
	SelectFirstPayListener(OnLinePayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.secondCheckBox.setChecked(false);
		activity.firstCheckBox.setChecked(true);
	}

}
