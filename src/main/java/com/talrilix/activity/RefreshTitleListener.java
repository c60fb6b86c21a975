/*
 * Request callback that runs reloadTask on the UI thread after success and repaintTask on error or
 * cancel, so one of the two follows every outcome.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class RefreshTitleListener implements RequestCallback {

	final MapDrvActivity activity;

	RefreshTitleListener(MapDrvActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.runOnUiThread(activity.reloadTask);
	}

	@Override
	public void onError(String message) {
		activity.runOnUiThread(activity.repaintTask);
	}

	@Override
	public void onCancel() {
		activity.runOnUiThread(activity.repaintTask);
	}
}
