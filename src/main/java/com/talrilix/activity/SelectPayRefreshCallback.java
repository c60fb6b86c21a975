/*
 * Maps an asynchronous request outcome onto SelectPayActivity tasks on the UI thread. Success
 * posts cancelTask, an error posts closeTask and a cancel is ignored. Nothing is posted once the
 * activity is finishing.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class SelectPayRefreshCallback implements RequestCallback {

	final SelectPayActivity selectPayActivity;

	SelectPayRefreshCallback(SelectPayActivity selectPayActivity) {
		this.selectPayActivity = selectPayActivity;
	}

	@Override
	public void onSuccess() {
		if (!selectPayActivity.isFinishing()) {
			selectPayActivity.runOnUiThread(selectPayActivity.cancelTask);
		}
	}

	@Override
	public void onError(String errorComment) {
		if (!selectPayActivity.isFinishing()) {
			selectPayActivity.runOnUiThread(selectPayActivity.closeTask);
		}
	}

	@Override
	public void onCancel() {
	}

}
