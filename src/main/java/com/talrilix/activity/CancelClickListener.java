/*
 * Click handler that records the click with NBSEventTrace and then calls
 * CancleOrderActivity.handleBack.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelClickListener implements View.OnClickListener {
	final CancleOrderActivity activity;

	CancelClickListener(CancleOrderActivity paramCancleOrderActivity)
	{
		this.activity = paramCancleOrderActivity;
	}

	@Override
	public void onClick(View paramView)
	{
		NBSEventTrace.onClickEvent(paramView);
		this.activity.handleBack();
	}
}
