/*
 * Request callback for MyPayActivity. It posts refreshTask to the UI thread on success and
 * loadTask on error or cancel; the error message is not used.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class MyPayCallback implements RequestCallback {

	final MyPayActivity owner;

	MyPayCallback(MyPayActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess() {
		owner.runOnUiThread(owner.refreshTask);
	}

	@Override
	public void onError(String errorMsg) {
		owner.runOnUiThread(owner.loadTask);
	}

	@Override
	public void onCancel() {
		owner.runOnUiThread(owner.loadTask);
	}
}
