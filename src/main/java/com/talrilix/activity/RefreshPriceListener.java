/*
 * Request callback that runs driverPollTask on the UI thread after a successful request; errors,
 * their messages and cancellation are ignored.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class RefreshPriceListener implements RequestCallback {

	final MapDrvActivity activity;

	RefreshPriceListener(MapDrvActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.runOnUiThread(activity.driverPollTask);
	}

	@Override
	public void onError(String message) {
	}

	@Override
	public void onCancel() {
	}
}
