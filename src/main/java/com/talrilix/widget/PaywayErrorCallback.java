/*
 * Confirm-dialog callback for pay-way errors; its confirm and cancel hooks are empty, so the
 * dialog only shows a message.
 */
package com.talrilix.widget;

import com.talrilix.customView.AbstractConfirmDialog;

class PaywayErrorCallback extends AbstractConfirmDialog
{
	final PaywayErrorRunnable	runnable;

	PaywayErrorCallback(PaywayErrorRunnable runnable)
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
