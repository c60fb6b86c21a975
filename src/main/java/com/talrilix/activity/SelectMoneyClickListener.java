/*
 * Click listener that reports the click to NBSEventTrace, then calls
 * SelectMoneyActivity.handleBack, which decides how the screen is left.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SelectMoneyClickListener implements android.view.View.OnClickListener
{
	final SelectMoneyActivity activity;
	SelectMoneyClickListener (SelectMoneyActivity paramActivity)
	{
		activity = paramActivity;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.handleBack();
	}
}
