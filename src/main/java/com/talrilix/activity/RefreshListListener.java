/*
 * Request callback that runs driverRefreshTask on the UI thread after a successful request and
 * ignores errors, their messages and cancellation.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class RefreshListListener implements RequestCallback {

	final MapDrvActivity activity;

	RefreshListListener(MapDrvActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.runOnUiThread(activity.driverRefreshTask);
	}

	@Override
	public void onError(String message) {
	}

	@Override
	public void onCancel() {
	}
}
