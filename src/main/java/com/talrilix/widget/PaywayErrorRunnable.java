/*
 * Shows a pay-way error dialog unless the activity is finishing. It shows the server's error
 * comment when a PaywayInfoResponse exists with a non-zero error code, and the get-data-fail
 * string otherwise.
 */
package com.talrilix.widget;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.PaywayInfoResponse;

class PaywayErrorRunnable implements Runnable
{
	final RewardPayView	payView;

	PaywayErrorRunnable(RewardPayView payView)
	{
		this.payView = payView;
	}

	@Override
	public void run()
	{
		if (payView.activity.isFinishing()) return;
		PaywayInfoResponse response = (PaywayInfoResponse) BusinessFactory
				.getResponseBeanByName(PaywayInfoResponse.class.getName());
		// A response whose error code is 0 also leads to the get-data-fail dialog.
		if (response != null && response.getErrorCode() != 0)
		{
			new PaywayErrorCallback(this).showConfirmDialog(payView.activity, response.getErrorComment());
		}
		else
		{
			new PaywayNoDataCallback(this).showConfirmDialog(payView.activity,
					payView.getResources().getString(R.string.get_data_fail));
		}
	}
}
