/*
 * Request callback that runs closeTask on the UI thread after a successful request; the error and
 * cancel callbacks are empty.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class RefreshMessageListener implements RequestCallback {

	final MapDrvActivity activity;

	RefreshMessageListener(MapDrvActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.runOnUiThread(activity.closeTask);
	}

	@Override
	public void onError(String message) {
	}

	@Override
	public void onCancel() {
	}
}
