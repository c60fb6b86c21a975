/*
 * Click handler for the first pay option: it checks that option and unchecks the other two, so
 * these handlers leave at most one option checked.
 */
package com.talrilix.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PayTypeOneClickListener implements View.OnClickListener
{
	final RewardPayView	payView;

	PayTypeOneClickListener(RewardPayView payView)
	{
		this.payView = payView;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		payView.firstOption.setChecked(true);
		payView.secondOption.setChecked(false);
		payView.thirdOption.setChecked(false);
	}
}
