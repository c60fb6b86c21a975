/*
 * Callback for the pay-way get-data-fail dialog; its confirm and cancel hooks are both empty.
 */
package com.talrilix.widget;

import com.talrilix.customView.AbstractConfirmDialog;

class PaywayNoDataCallback extends AbstractConfirmDialog
{
	final PaywayErrorRunnable	runnable;

	PaywayNoDataCallback(PaywayErrorRunnable runnable)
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
