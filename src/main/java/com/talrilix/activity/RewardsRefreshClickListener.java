/*
 * Click listener on RewardsActivity whose only action, after NBSEventTrace records the click, is
 * to call the activity's handleBack.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RewardsRefreshClickListener implements View.OnClickListener {
	final RewardsActivity activity;

	RewardsRefreshClickListener(final RewardsActivity rewardsActivity) {
		super();
		activity = rewardsActivity;
	}

	@Override
	public void onClick(final View v) {
		NBSEventTrace.onClickEvent(v);
		activity.handleBack();
	}
}
