/*
 * Confirm-dialog callback for when no cancel response was found; both hooks are empty, unlike the
 * success callback.
 */
package com.talrilix.widget;

import com.talrilix.customView.AbstractConfirmDialog;

class CancelOrderNoDataCallback extends AbstractConfirmDialog
{
	final CancelOrderRunnable	runnable;

	CancelOrderNoDataCallback(CancelOrderRunnable runnable)
	{
		this.runnable = runnable;
	}

	@Override
	public void onConfirm()
	{
	}

	@Override
	public void onCancel()
	{
	}
}
