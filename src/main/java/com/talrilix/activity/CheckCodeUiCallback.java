/*
 * Request callback for UserLoginCheckActivity. On success it posts owner.timeoutTask to the UI
 * thread; errors and cancels are ignored.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class CheckCodeUiCallback implements RequestCallback {
	final UserLoginCheckActivity owner;
	
	CheckCodeUiCallback(UserLoginCheckActivity owner) {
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
