/*
 * Callback for the no-discount-selected dialog: confirming calls confirmSelection on the chooser,
 * and cancelling leaves the chooser open.
 */
package com.talrilix.widget;

import com.talrilix.customView.AbstractConfirmDialog;

class DiscountConfirmCallback extends AbstractConfirmDialog
{
	final DiscountChooseClickListener	clickListener;

	DiscountConfirmCallback(DiscountChooseClickListener clickListener)
	{
		this.clickListener = clickListener;
	}

	@Override
	public void onConfirm()
	{
		clickListener.chooseView.confirmSelection();
	}

	@Override
	public void onCancel()
	{
	}
}
