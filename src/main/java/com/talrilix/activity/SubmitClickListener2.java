/*
 * Click handler for CancleOrderActivity that records the click with NBSEventTrace and then calls
 * submitCancel.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SubmitClickListener2 implements View.OnClickListener {
	final CancleOrderActivity activity;

	SubmitClickListener2(CancleOrderActivity paramCancleOrderActivity)
	{
		this.activity = paramCancleOrderActivity;
	}

	@Override
	public void onClick(View paramView)
	{
		NBSEventTrace.onClickEvent(paramView);
		this.activity.submitCancel();
	}
}
