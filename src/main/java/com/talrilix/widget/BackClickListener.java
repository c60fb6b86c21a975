package com.talrilix.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Back on the grab-timeout notice hides only the notice, as on RewardOverTimeView; the Activity stays.
 */
class BackClickListener implements View.OnClickListener
{
	final GrabOverTimeView	overTimeView;

	BackClickListener(GrabOverTimeView overTimeView)
	{
		this.overTimeView = overTimeView;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		overTimeView.setVisibility(View.GONE);
	}
}
