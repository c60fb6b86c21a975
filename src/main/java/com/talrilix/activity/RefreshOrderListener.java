/*
 * Request callback that runs cameraTask on the UI thread after success, and routeTask instead on
 * error or cancel, so exactly one of the two runs per outcome.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class RefreshOrderListener implements RequestCallback {

	final MapDrvActivity activity;

	RefreshOrderListener(MapDrvActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.runOnUiThread(activity.cameraTask);
	}

	@Override
	public void onError(String message) {
		activity.runOnUiThread(activity.routeTask);
	}

	@Override
	public void onCancel() {
		activity.runOnUiThread(activity.routeTask);
	}
}
