/*
 * Request callback that runs orderRefreshTask on the UI thread after a successful request; the
 * error and cancel callbacks are empty.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class ReloadUiListener implements RequestCallback {

	final MapDrvActivity activity;

	ReloadUiListener(MapDrvActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.runOnUiThread(activity.orderRefreshTask);
	}

	@Override
	public void onError(String message) {
	}

	@Override
	public void onCancel() {
	}
}
