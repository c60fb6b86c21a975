/*
 * Routes the order request result to the UI thread. Success runs mapRefreshTask, while error and
 * cancel both run orderStatusTask.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class OrderRequestCallback implements RequestCallback {
	final CurrentOrderNewActivity activity;

	OrderRequestCallback(CurrentOrderNewActivity activity){this.activity = activity;}

	@Override
	public void onSuccess() {
		this.activity.runOnUiThread(this.activity.mapRefreshTask);
	}
	@Override
	public void onError(String msg) {
		this.activity.runOnUiThread(this.activity.orderStatusTask);
	}
	@Override
	public void onCancel() {
		this.activity.runOnUiThread(this.activity.orderStatusTask);
	}
}
