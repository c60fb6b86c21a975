/*
 * Click handler that logs the click and hides the pay view, taking no payment action itself.
 */
package com.talrilix.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConfirmPayClickListener implements View.OnClickListener
{
	final RewardPayView	payView;

	ConfirmPayClickListener(RewardPayView payView)
	{
		this.payView = payView;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		payView.hide();
	}
}
