/*
 * On click makes the second payment option the only checked one, clearing the first and
 * re-checking the second so tapping it when already checked cannot uncheck it.
 */
package com.talrilix.activity.pay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SelectSecondPayListener implements View.OnClickListener {
	
	final OnLinePayActivity activity;
	
	SelectSecondPayListener(OnLinePayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.firstCheckBox.setChecked(false);
		activity.secondCheckBox.setChecked(true);
	}

}
