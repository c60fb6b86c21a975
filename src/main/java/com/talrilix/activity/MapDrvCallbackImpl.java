/*
 * Request callback that posts follow-up work to the UI thread: locationTask after success, and
 * cityCheckTask after a cancel or an error, whose message is ignored.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class MapDrvCallbackImpl implements RequestCallback {
	final MapDrvActivity activity;

	MapDrvCallbackImpl(MapDrvActivity paramActivity) {
		this.activity = paramActivity;
	}

	@Override
	public void onCancel() {
		activity.runOnUiThread(activity.cityCheckTask);
	}

	@Override
	public void onError(String paramString) {
		activity.runOnUiThread(activity.cityCheckTask);
	}

	@Override
	public void onSuccess() {
		activity.runOnUiThread(activity.locationTask);
	}
}
