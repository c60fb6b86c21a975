/*
 * Reports the outcome of a cancel request from the CancelGrabResponse held by BusinessFactory by
 * choosing one of three dialogs: success, failure, or get-data-fail when no response exists. Only
 * the success dialog finishes the activity, from either of its buttons.
 */
package com.talrilix.widget;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.CancelGrabResponse;

class CancelOrderRunnable implements Runnable
{
	final RewardPayNoticeView	noticeView;

	CancelOrderRunnable(RewardPayNoticeView noticeView)
	{
		this.noticeView = noticeView;
	}

	@Override
	public void run()
	{
		CancelGrabResponse response = (CancelGrabResponse) BusinessFactory
				.getResponseBeanByName(CancelGrabResponse.class.getName());
		if (response != null)
		{
			if (response.isSuccess())
			{
				new CancelOrderSuccessCallback(this).showConfirmDialog(noticeView.activity, "取消订单成功！");
			}
			else
			{
				new CancelOrderFailCallback(this).showConfirmDialog(noticeView.activity, "取消订单失败！");
			}
		}
		else
		{
			new CancelOrderNoDataCallback(this).showConfirmDialog(noticeView.activity, noticeView.activity
					.getResources().getString(R.string.get_data_fail));
		}
	}
}
