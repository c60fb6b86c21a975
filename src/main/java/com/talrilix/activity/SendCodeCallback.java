/*
 * Request callback for sending a code. Success posts owner.resetButtonTask to the UI thread, an
 * error shows the send_lose toast, and a cancel is ignored.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.net.RequestCallback;

class SendCodeCallback implements RequestCallback {
	final UserLoginActivity owner;
	
	SendCodeCallback(UserLoginActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onSuccess() {
		owner.runOnUiThread(owner.resetButtonTask);
	}
	
	@Override
	public void onError(String reason) {
		owner.showToast(owner.getResString(R.string.send_lose));
	}
	
	@Override
	public void onCancel() {
	}
}
