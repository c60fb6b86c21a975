/*
 * Request callback for MapDrvActivity: success runs bannerTask on the UI thread, while error or
 * cancel only clear the activity's resumed flag.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class ClearBusyFlagListener implements RequestCallback {

	final MapDrvActivity activity;

	ClearBusyFlagListener(MapDrvActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.runOnUiThread(activity.bannerTask);
	}

	@Override
	public void onError(String error) {
		activity.resumed = false;
	}

	@Override
	public void onCancel() {
		activity.resumed = false;
	}
}
