/*
 * Request callback that runs driverCountTask on the UI thread on success and on error, but not on
 * cancel, which does nothing.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class RefreshStatusListener implements RequestCallback {

	final MapDrvActivity activity;

	RefreshStatusListener(MapDrvActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.runOnUiThread(activity.driverCountTask);
	}

	@Override
	public void onError(String message) {
		activity.runOnUiThread(activity.driverCountTask);

	}

	@Override
	public void onCancel() {
	}
}
