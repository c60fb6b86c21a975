/*
 * Posts a ShareRuleActivity runnable on the UI thread for each request outcome. Success posts
 * loadRunnable, an error posts retryRunnable and a cancel does nothing. Nothing is posted once the
 * activity is finishing.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class ShareRuleCallback implements RequestCallback {

	final ShareRuleActivity shareRuleActivity;

	ShareRuleCallback(ShareRuleActivity shareRuleActivity) {
		this.shareRuleActivity = shareRuleActivity;
	}

	@Override
	public void onSuccess() {
		if (!shareRuleActivity.isFinishing()) {
			shareRuleActivity.runOnUiThread(shareRuleActivity.loadRunnable);
		}
	}

	@Override
	public void onError(String errorComment) {
		if (!shareRuleActivity.isFinishing()) {
			shareRuleActivity.runOnUiThread(shareRuleActivity.retryRunnable);
		}
	}

	@Override
	public void onCancel() {
	}

}
