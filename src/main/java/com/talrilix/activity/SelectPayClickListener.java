/*
 * Click listener for SelectPayActivity whose only action is to report the click to the
 * NBSEventTrace instrumentation.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SelectPayClickListener implements android.view.View.OnClickListener
{
	final SelectPayActivity activity;
	SelectPayClickListener (SelectPayActivity paramActivity)
	{
		activity = paramActivity;
	}
	@Override
	public void onClick(View v) 
	{
		NBSEventTrace.onClickEvent(v);
	}
}
