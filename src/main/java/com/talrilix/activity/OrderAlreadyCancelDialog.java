/*
 * Dialog telling the user the order was cancelled. Confirm finishes the activity, and cancel does
 * nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class OrderAlreadyCancelDialog extends AbstractConfirmDialog{
	final OrderDetailRefreshRunnable activity;

	OrderAlreadyCancelDialog(OrderDetailRefreshRunnable activity){this.activity = activity;}
	@Override
	public void onConfirm() {
		this.activity.activity.finish();
	}
	@Override
	public void onCancel() {
	}
}
