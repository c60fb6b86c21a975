package com.talrilix.widget;

import com.talrilix.net.RequestCallback;

/**
 * Success runs timeoutTask; error and cancel both run overTimeTask, all on the UI thread.
 */
class PayCallback implements RequestCallback
{
	final RewardPayView	payView;

	PayCallback(RewardPayView payView)
	{
		this.payView = payView;
	}

	@Override
	public void onSuccess()
	{
		payView.activity.runOnUiThread(payView.timeoutTask);
	}

	@Override
	public void onError(String error)
	{
		payView.activity.runOnUiThread(payView.overTimeTask);
	}

	@Override
	public void onCancel()
	{
		payView.activity.runOnUiThread(payView.overTimeTask);
	}
}
