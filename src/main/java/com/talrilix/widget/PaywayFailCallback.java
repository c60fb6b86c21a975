/*
 * Callback for the payment-failed dialog shown when no pay-way response exists; both of its hooks
 * are empty.
 */
package com.talrilix.widget;

import com.talrilix.customView.AbstractConfirmDialog;

class PaywayFailCallback extends AbstractConfirmDialog
{
	final PaywayInfoRunnable	runnable;

	PaywayFailCallback(PaywayInfoRunnable runnable)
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
