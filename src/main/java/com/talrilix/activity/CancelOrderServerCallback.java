/*
 * Sends each request outcome to one of CancleOrderActivity's runnables on the UI thread: cancel
 * runs firstRunnable, success secondRunnable and error thirdRunnable; the error text is not passed
 * on.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class CancelOrderServerCallback implements RequestCallback {
	final CancleOrderActivity activity;

	CancelOrderServerCallback(CancleOrderActivity paramCancleOrderActivity)
	{
		this.activity = paramCancleOrderActivity;
	}

	@Override
	public void onCancel()
	{
		this.activity.runOnUiThread(this.activity.firstRunnable);
	}

	@Override
	public void onError(String paramString)
	{
		this.activity.runOnUiThread(this.activity.thirdRunnable);
	}

	@Override
	public void onSuccess()
	{
		this.activity.runOnUiThread(this.activity.secondRunnable);
	}
}
