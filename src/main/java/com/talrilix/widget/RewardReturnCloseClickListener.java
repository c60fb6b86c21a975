/*
 * Close button for the reward return notice; it logs the click and finishes the notice view's
 * activity.
 */
package com.talrilix.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RewardReturnCloseClickListener implements View.OnClickListener
{
	final RewardReturnNoticeView	noticeView;

	RewardReturnCloseClickListener(RewardReturnNoticeView noticeView)
	{
		this.noticeView = noticeView;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		noticeView.activity.finish();
	}
}
