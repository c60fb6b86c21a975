/*
 * Request callback that acts only on success, posting the activity's refreshRunnable to the UI
 * thread; cancel and error are ignored.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class BaseCallbackAdapter implements RequestCallback {
	final BaseActivity activity;

	BaseCallbackAdapter(BaseActivity paramBaseActivity) {
		this.activity = paramBaseActivity;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onError(String paramString) {
	}

	@Override
	public void onSuccess() {
		this.activity.runOnUiThread(this.activity.refreshRunnable);
	}
}
