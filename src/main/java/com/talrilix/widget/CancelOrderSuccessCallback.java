/*
 * Confirm-dialog callback for a successful cancellation; whichever button is pressed, the notice
 * view's activity is finished and the user leaves the screen.
 */
package com.talrilix.widget;

import com.talrilix.customView.AbstractConfirmDialog;

class CancelOrderSuccessCallback extends AbstractConfirmDialog
{
	final CancelOrderRunnable	runnable;

	CancelOrderSuccessCallback(CancelOrderRunnable runnable)
	{
		this.runnable = runnable;
	}

	@Override
	public void onConfirm()
	{
		// 取消成功
		runnable.noticeView.activity.finish();
	}

	@Override
	public void onCancel()
	{
		runnable.noticeView.activity.finish();
	}
}
