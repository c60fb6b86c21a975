/*
 * Request callback for UserLoginActivity. On success it posts owner.countdownTask to the UI
 * thread; errors and cancels are ignored.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class ShowLoginUiCallback implements RequestCallback {
	final UserLoginActivity owner;
	
	ShowLoginUiCallback(UserLoginActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onSuccess() {
		owner.runOnUiThread(owner.countdownTask);
	}
	
	@Override
	public void onError(String reason) {
		
	}
	
	@Override
	public void onCancel() {
	}
}
