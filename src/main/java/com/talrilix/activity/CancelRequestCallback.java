/*
 * Sends the outcome of the cancel request back to CurrentOrderNewActivity as one of its Runnable
 * fields.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

/**
 * Success runs cancelGrabTask. Error and cancel both run cancelGrabErrorTask, always through
 * runOnUiThread.
 */
class CancelRequestCallback implements RequestCallback {
	final CurrentOrderNewActivity activity;

	CancelRequestCallback(CurrentOrderNewActivity activity){this.activity = activity;}

	@Override
	public void onSuccess() {
		// runOnUiThread is used because these callbacks may arrive off the UI thread, and the
		// tasks touch views.
		this.activity.runOnUiThread(this.activity.cancelGrabTask);
	}

	@Override
	public void onError(String msg) {
		this.activity.runOnUiThread(this.activity.cancelGrabErrorTask);
	}

	@Override
	public void onCancel() {
		this.activity.runOnUiThread(this.activity.cancelGrabErrorTask);
	}
}
