/*
 * Click handler for the third pay option: it checks that option and unchecks the first two, so
 * these handlers leave at most one option checked.
 */
package com.talrilix.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PayTypeThreeClickListener implements View.OnClickListener
{
	final RewardPayView	payView;

	PayTypeThreeClickListener(RewardPayView payView)
	{
		this.payView = payView;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		payView.firstOption.setChecked(false);
		payView.secondOption.setChecked(false);
		payView.thirdOption.setChecked(true);
	}
}
