/*
 * Dialog callback for a QQPayCallBackActivity. Confirming sends a broadcast and then finishes the
 * activity, while cancelling only finishes it.
 */
package com.talrilix.qqapi;

import android.content.Intent;

import com.talrilix.customView.AbstractConfirmDialog;

class OrderStateCloseCallback extends AbstractConfirmDialog {
	final QQPayCallBackActivity activity;

	OrderStateCloseCallback(QQPayCallBackActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent();
		// Receivers must register this exact action string to react to the confirmation.
		intent.setAction("close_order_state_view_action");
		activity.sendBroadcast(intent);
		activity.finish();
	}

	@Override
	public void onCancel() {
		activity.finish();
	}

}
