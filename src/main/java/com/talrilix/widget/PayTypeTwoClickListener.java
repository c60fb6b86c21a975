/*
 * Click handler for the second pay option: it checks that option and unchecks the other two, so
 * these handlers leave at most one option checked.
 */
package com.talrilix.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PayTypeTwoClickListener implements View.OnClickListener
{
	final RewardPayView	payView;

	PayTypeTwoClickListener(RewardPayView payView)
	{
		this.payView = payView;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		payView.firstOption.setChecked(false);
		payView.secondOption.setChecked(true);
		payView.thirdOption.setChecked(false);
	}
}
