/*
 * Shows the pay view and hands it the notice's index, the remaining time, the order detail, the
 * overtime view and prefs; for example, a countdown of 900000 with 300000 elapsed passes 600000
 * ms.
 */
package com.talrilix.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ExpandDetailClickListener implements View.OnClickListener
{
	final RewardPayNoticeView	noticeView;

	ExpandDetailClickListener(RewardPayNoticeView noticeView)
	{
		this.noticeView = noticeView;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		noticeView.payView.setVisibility(View.VISIBLE);
		noticeView.payView.show(noticeView.index,
				noticeView.countdownMillis - noticeView.elapsedMillis,
				noticeView.orderDetail,
				noticeView.overTimeView,
				noticeView.prefs);
	}
}
