/*
 * Sends request outcomes to the UI thread through the activity's host: cancel hides loading
 * through ServerCallbackRefresh, error runs failRunnable and success runs successRunnable; the
 * error text is dropped.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class ServerCallback implements RequestCallback {
	final BaseActivity activity;

	ServerCallback(BaseActivity paramBaseActivity) {
		this.activity = paramBaseActivity;
	}

	@Override
	public void onCancel() {
		this.activity.host.runOnUiThread(new ServerCallbackRefresh(this));
	}

	@Override
	public void onError(String paramString) {
		this.activity.host.runOnUiThread(this.activity.failRunnable);
	}

	@Override
	public void onSuccess() {
		this.activity.host.runOnUiThread(this.activity.successRunnable);
	}
}
