package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

/**
 * Success runs moveCameraTask. Error and cancel both run timeoutTask, always through
 * runOnUiThread.
 */
class CancelRequestCallback implements RequestCallback {
	final CurrentOrderNewActivity activity;

	CancelRequestCallback(CurrentOrderNewActivity activity){this.activity = activity;}

	@Override
	public void onSuccess() {
		this.activity.runOnUiThread(this.activity.moveCameraTask);
	}

	@Override
	public void onError(String msg) {
		this.activity.runOnUiThread(this.activity.timeoutTask);
	}

	@Override
	public void onCancel() {
		this.activity.runOnUiThread(this.activity.timeoutTask);
	}
}
