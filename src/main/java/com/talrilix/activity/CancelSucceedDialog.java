/*
 * After a successful cancel, confirm drops the order from cachedOrders, persists the list and
 * finishes the activity. Cancel changes nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class  CancelSucceedDialog extends AbstractConfirmDialog {
	final CancelOrderResultRunnable activity;

	CancelSucceedDialog(CancelOrderResultRunnable activity){this.activity = activity;}
	@Override
	public void onConfirm() {
		// The removal comes before saveOrders, so the stored list no longer holds the order.
		activity.activity.cachedOrders.remove(activity.activity.orderId);
		activity.activity.appData.saveOrders(activity.activity.cachedOrders);
		activity.activity.finish();
	}

	@Override
	public void onCancel() {
	}
}
