/*
 * Routes the outcome of an asynchronous request onto SelectPayActivity's UI thread. Success posts
 * its wechatTask, an error posts its alipayTask and a cancel does nothing. Either post is skipped
 * once the activity is finishing.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class SelectPayCallback implements RequestCallback {

	final SelectPayActivity selectPayActivity;

	SelectPayCallback(SelectPayActivity selectPayActivity) {
		this.selectPayActivity = selectPayActivity;
	}

	@Override
	public void onSuccess() {
		if (selectPayActivity.isFinishing()) {
			return;
		}
		selectPayActivity.runOnUiThread(selectPayActivity.wechatTask);
	}

	@Override
	public void onError(String errorComment) {
		if (selectPayActivity.isFinishing()) {
			return;
		}
		selectPayActivity.runOnUiThread(selectPayActivity.alipayTask);
	}

	@Override
	public void onCancel() {

	}

}
