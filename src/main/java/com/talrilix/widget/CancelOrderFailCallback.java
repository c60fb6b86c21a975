/*
 * Confirm-dialog callback for a failed cancellation; its confirm and cancel hooks are both empty,
 * so the activity stays open.
 */
package com.talrilix.widget;

import com.talrilix.customView.AbstractConfirmDialog;

class CancelOrderFailCallback extends AbstractConfirmDialog
{
	final CancelOrderRunnable	runnable;

	CancelOrderFailCallback(CancelOrderRunnable runnable)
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
