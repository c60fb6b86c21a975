/*
 * Confirm-dialog callback for order cancellation: confirming asks the notice view to cancel the
 * order whose id comes from its order detail, while dismissing does nothing.
 */
package com.talrilix.widget;

import com.talrilix.customView.AbstractConfirmDialog;

class CancelConfirmCallback extends AbstractConfirmDialog
{
	final CancelOrderClickListener	clickListener;

	CancelConfirmCallback(CancelOrderClickListener clickListener)
	{
		this.clickListener = clickListener;
	}

	@Override
	public void onConfirm()
	{
		clickListener.noticeView.cancelOrder(clickListener.noticeView.orderDetail.getOrderDetail().getOrderId());
	}

	@Override
	public void onCancel()
	{
	}
}
