/*
 * Request callback that runs exitTask on the UI thread after success; error and cancel do nothing
 * and the error message is dropped.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class RefreshPhoneListener implements RequestCallback {

	final MapDrvActivity activity;

	RefreshPhoneListener(MapDrvActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.runOnUiThread(activity.exitTask);
	}

	@Override
	public void onError(String message) {
	}

	@Override
	public void onCancel() {
	}
}
