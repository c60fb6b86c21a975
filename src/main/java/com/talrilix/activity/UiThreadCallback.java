/*
 * Forwards address-search request outcomes to the UI thread. Success posts owner.searchRunnable,
 * while an error or a cancel posts owner.dismissRunnable.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class UiThreadCallback implements RequestCallback {
	final UserAddrChooseActivity owner;
	
	UiThreadCallback(UserAddrChooseActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onSuccess() {
		owner.runOnUiThread(owner.searchRunnable);
	}
	
	@Override
	public void onError(String reason) {
		owner.runOnUiThread(owner.dismissRunnable);
	}
	
	@Override
	public void onCancel() {
		owner.runOnUiThread(owner.dismissRunnable);
	}
}
