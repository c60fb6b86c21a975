/*
 * Request callback that runs mapResetTask on the UI thread only after success; the error and
 * cancel callbacks do nothing.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class RefreshTipListener implements RequestCallback {

	final MapDrvActivity activity;

	RefreshTipListener(MapDrvActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.runOnUiThread(activity.mapResetTask);
	}

	@Override
	public void onError(String message) {
	}

	@Override
	public void onCancel() {
	}

}
