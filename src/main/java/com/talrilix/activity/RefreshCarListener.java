/*
 * Request callback that runs the activity's mapLoadTask on the UI thread after success; error and
 * cancel are ignored, so nothing reloads on failure.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class RefreshCarListener implements RequestCallback {

	final MapDrvActivity activity;

	RefreshCarListener(MapDrvActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.runOnUiThread(activity.mapLoadTask);
	}

	@Override
	public void onError(String message) {
	}

	@Override
	public void onCancel() {
	}
}
