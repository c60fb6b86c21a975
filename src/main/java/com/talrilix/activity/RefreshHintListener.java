/*
 * Request callback that runs drawerTask on the UI thread only when the request succeeds; failure
 * and cancellation leave the activity unchanged.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class RefreshHintListener implements RequestCallback {

	final MapDrvActivity activity;

	RefreshHintListener(MapDrvActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.runOnUiThread(activity.drawerTask);
	}

	@Override
	public void onError(String message) {
	}

	@Override
	public void onCancel() {
	}
}
