/*
 * Routes the driver request result to the UI thread. Success runs driverPollTask, while error and
 * cancel both run cancelCheckTask, and the error message is ignored.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class DriverRequestCallback implements RequestCallback {
	final CurrentOrderNewActivity activity;

	DriverRequestCallback(CurrentOrderNewActivity activity){this.activity = activity;}

	@Override
	public void onSuccess() {
		this.activity.runOnUiThread(this.activity.driverPollTask);
	}
	@Override
	public void onError(String msg) {
		this.activity.runOnUiThread(this.activity.cancelCheckTask);
	}
	@Override
	public void onCancel() {
		this.activity.runOnUiThread(this.activity.cancelCheckTask);
	}
}
