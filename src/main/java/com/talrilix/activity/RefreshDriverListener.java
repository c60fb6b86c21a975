/*
 * Request callback that runs cameraMoveTask on the UI thread on success, error and cancel alike,
 * so the task follows every outcome of the request.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class RefreshDriverListener implements RequestCallback {

	final MapDrvActivity activity;

	RefreshDriverListener(MapDrvActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.runOnUiThread(activity.cameraMoveTask);
	}

	@Override
	public void onError(String message) {
		activity.runOnUiThread(activity.cameraMoveTask);
	}

	@Override
	public void onCancel() {
		activity.runOnUiThread(activity.cameraMoveTask);
	}
}
