/*
 * Callback for the discount failure dialog: confirming hides the chooser without telling the
 * selection listener, and cancelling leaves it visible.
 */
package com.talrilix.widget;

import android.view.View;

import com.talrilix.customView.AbstractConfirmDialog;

class DiscountFailCallback extends AbstractConfirmDialog
{
	final DiscountCallback	callback;

	DiscountFailCallback(DiscountCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void onConfirm()
	{
		callback.chooseView.setVisibility(View.GONE);
	}

	@Override
	public void onCancel()
	{
	}
}
