/*
 * Click handler that logs the click and opens a cancel-order confirmation dialog on the notice
 * view's activity, with an empty title and OK and cancel labels from resources; only confirming
 * goes on to cancel the order.
 */
package com.talrilix.widget;

import android.view.View;

import com.talrilix.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelOrderClickListener implements View.OnClickListener
{
	final RewardPayNoticeView	noticeView;

	CancelOrderClickListener(RewardPayNoticeView noticeView)
	{
		this.noticeView = noticeView;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		new CancelConfirmCallback(this)
				.showDialogWithTexts(noticeView.activity,
						true,
						"",
						noticeView.activity.getResources().getString(R.string.ok),
						noticeView.activity.getResources().getString(R.string.cancel),
						"是否确认取消订单！");
	}
}
