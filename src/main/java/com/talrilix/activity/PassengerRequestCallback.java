package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

/**
 * Unlike the other callbacks, cancel does nothing here. Error runs postOrderTask on the UI thread.
 */
class PassengerRequestCallback implements RequestCallback {
	final CurrentOrderNewActivity activity;

	PassengerRequestCallback(CurrentOrderNewActivity activity){this.activity = activity;}

	@Override
	public void onSuccess() {
		this.activity.runOnUiThread(this.activity.orderRefreshTask);
	}
	@Override
	public void onError(String msg) {
		this.activity.runOnUiThread(this.activity.postOrderTask);
	}
	@Override
	public void onCancel() {
	}
}
