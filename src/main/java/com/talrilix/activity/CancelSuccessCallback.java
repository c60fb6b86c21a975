/*
 * On confirm, removes the cancelled order from orderMap, saves the map through appData, sets
 * result code 501 and finishes the activity.
 */
package com.talrilix.activity;

import android.content.Intent;

import com.talrilix.customView.AbstractConfirmDialog;

class CancelSuccessCallback extends AbstractConfirmDialog {
	final CancelOrderTask task;

	CancelSuccessCallback(CancelOrderTask paramCancelOrderTask) {
		this.task = paramCancelOrderTask;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onConfirm() {
		// Removal comes before saveOrders, so the saved orders no longer hold orderId.
		this.task.activity.orderMap.remove(this.task.activity.orderId);
		this.task.activity.appData
				.saveOrders(this.task.activity.orderMap);
		this.task.activity.setResult(501, new Intent());
		this.task.activity.finish();
	}
}
