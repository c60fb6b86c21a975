/*
 * Request callback for UserLoginActivity. On success it posts owner.timeoutTask to the UI thread;
 * errors and cancels are ignored.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class LoginUiCallback implements RequestCallback {
	final UserLoginActivity owner;
	
	LoginUiCallback(UserLoginActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onSuccess() {
		owner.runOnUiThread(owner.timeoutTask);
	}
	
	@Override
	public void onError(String reason) {
		
	}
	
	@Override
	public void onCancel() {
	}
}
