/*
 * Receives the outcome of the pay request and, unless the activity is finishing, posts the
 * matching runnable to the UI thread; onError ignores its message and onCancel does nothing.
 */
package com.talrilix.activity.pay;

import com.talrilix.net.RequestCallback;

class PayCallback implements RequestCallback {
	
	final OnLinePayActivity activity;
	
	PayCallback(OnLinePayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		if (!activity.isFinishing()) {
			activity.runOnUiThread(activity.successRunnable);
		}
	}

	@Override
	public void onError(String message) {
		if (!activity.isFinishing()) {
		    activity.runOnUiThread(activity.failureRunnable);
		}
	}

	@Override
	public void onCancel() {
		
	}

}
