/*
 * Request callback that posts markerRefreshTask to the UI thread on success only; runOnUiThread
 * runs it at once when already on the main thread.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class RefreshMapUiListener implements RequestCallback {

	final MapDrvActivity activity;

	RefreshMapUiListener(MapDrvActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.runOnUiThread(activity.markerRefreshTask);
	}

	@Override
	public void onError(String message) {
	}

	@Override
	public void onCancel() {
	}
}
