/*
 * Request callback that runs tipTask on the UI thread only after success; error and cancel do
 * nothing and the error message is dropped.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class RefreshCouponListener implements RequestCallback {

	final MapDrvActivity activity;

	RefreshCouponListener(MapDrvActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.runOnUiThread(activity.tipTask);
	}

	@Override
	public void onError(String message) {
	}

	@Override
	public void onCancel() {
	}
}
