/*
 * Request callback that runs onNetworkRetry on the UI thread after success, and onFinishRetry
 * after either an error or a cancel. Unlike RewardsRequestListener, it does not check isFinishing.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class RewardsRequestUiListener implements RequestCallback {
	final RewardsActivity activity;

	RewardsRequestUiListener(final RewardsActivity rewardsActivity) {
		super();
		activity = rewardsActivity;
	}

	@Override
	public void onSuccess() {
		activity.runOnUiThread(activity.onNetworkRetry);
	}

	@Override
	public void onError(final String s) {
		activity.runOnUiThread(activity.onFinishRetry);
	}

	@Override
	public void onCancel() {
		activity.runOnUiThread(activity.onFinishRetry);
	}
}
