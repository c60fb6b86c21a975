/*
 * UI task that only dismisses CancleOrderActivity's loading dialog and does no other result
 * handling.
 */
package com.talrilix.activity;

class CancelOrderRefreshTask implements Runnable {
	final CancleOrderActivity activity;

	CancelOrderRefreshTask(CancleOrderActivity paramCancleOrderActivity)
	{
		this.activity = paramCancleOrderActivity;
	}

	@Override
	public void run()
	{
		this.activity.dismissLoadingDialog();
	}
}
