package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

/**
 * Unlike the other callbacks, cancel does nothing here. Error runs cancelBookingErrorTask on the UI thread.
 */
class PassengerRequestCallback implements RequestCallback {
	final CurrentOrderNewActivity activity;

	PassengerRequestCallback(CurrentOrderNewActivity activity){this.activity = activity;}

	@Override
	public void onSuccess() {
		this.activity.runOnUiThread(this.activity.cancelBookingTask);
	}
	@Override
	public void onError(String msg) {
		this.activity.runOnUiThread(this.activity.cancelBookingErrorTask);
	}
	@Override
	public void onCancel() {
	}
}
