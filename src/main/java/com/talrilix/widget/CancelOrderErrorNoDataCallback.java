/*
 * Confirm-dialog callback for the no-data case of a cancel error; its confirm and cancel hooks
 * both do nothing.
 */
package com.talrilix.widget;

import com.talrilix.customView.AbstractConfirmDialog;

class CancelOrderErrorNoDataCallback extends AbstractConfirmDialog
{
	final CancelOrderErrorRunnable	runnable;

	CancelOrderErrorNoDataCallback(CancelOrderErrorRunnable runnable)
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
