/*
 * Request callback that moves the outcome onto RewardsActivity's UI thread, unless the activity is
 * finishing. It runs onLoadRetry on success and onSubmitRetry on error, and ignores cancel.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class RewardsRequestListener implements RequestCallback {
	final RewardsActivity activity;

	RewardsRequestListener(final RewardsActivity rewardsActivity) {
		super();
		activity = rewardsActivity;
	}

	@Override
	public void onSuccess() {
		if (!activity.isFinishing()) {
			activity.runOnUiThread(activity.onLoadRetry);
		}
	}

	@Override
	public void onError(final String s) {
		if (!activity.isFinishing()) {
			activity.runOnUiThread(activity.onSubmitRetry);
		}
	}

	@Override
	public void onCancel() {}
}
