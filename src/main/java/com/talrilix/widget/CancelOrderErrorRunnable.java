/*
 * Reads the cached CancelGrabResponse from BusinessFactory and shows a confirm dialog on the
 * notice view's activity: the response's error comment when a response exists, otherwise the
 * get-data-fail resource string.
 */
package com.talrilix.widget;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.CancelGrabResponse;

class CancelOrderErrorRunnable implements Runnable
{
	final RewardPayNoticeView	noticeView;

	CancelOrderErrorRunnable(RewardPayNoticeView noticeView)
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
			new CancelOrderErrorCallback(this).showConfirmDialog(noticeView.activity, response.getErrorComment());
		}
		else
		{
			new CancelOrderErrorNoDataCallback(this).showConfirmDialog(noticeView.activity,
					noticeView.activity.getResources().getString(R.string.get_data_fail));
		}
	}
}
