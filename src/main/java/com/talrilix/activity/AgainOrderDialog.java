/*
 * Answers the dialog offered after a failed order. Confirm calls replaceCallOrder on the activity
 * reached through the refresh runnable, and cancel finishes that activity.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class AgainOrderDialog extends AbstractConfirmDialog{
	final OrderDetailRefreshRunnable activity;

	AgainOrderDialog(OrderDetailRefreshRunnable activity){this.activity = activity;}
	@Override
	public void onConfirm() {
		this.activity.activity.replaceCallOrder();
	}
	@Override
	public void onCancel() {
		this.activity.activity.finish();
	}
}
