package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

/**
 * Success runs replaceCallTask. Error and cancel both run replaceCallErrorTask on the UI thread, ignoring
 * the message.
 */
class ReceiveOrderCallback implements RequestCallback {
	final CurrentOrderNewActivity activity;

	ReceiveOrderCallback(CurrentOrderNewActivity activity){this.activity = activity;}

	@Override
	public void onSuccess() {
		this.activity.runOnUiThread(this.activity.replaceCallTask);
	}

	@Override
	public void onError(String msg) {
		this.activity.runOnUiThread(this.activity.replaceCallErrorTask);
	}

	@Override
	public void onCancel() {
		this.activity.runOnUiThread(this.activity.replaceCallErrorTask);
	}
}
