/*
 * Retry callback for MoreActivity: success runs the activity's pendingTask on the UI thread, while
 * error and cancel both show the same network-retry toast and ignore the error text.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.net.RequestCallback;

class MoreRetryListener implements RequestCallback {

	final MoreActivity activity;

	MoreRetryListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.runOnUiThread(activity.pendingTask);
	}

	@Override
	public void onError(String error) {
		activity.showToast(activity.getResString(R.string.network_retry));
	}

	@Override
	public void onCancel() {
		activity.showToast(activity.getResString(R.string.network_retry));
	}
}
