/*
 * Confirm-dialog callback owned by UserLoginActivity; its confirm and cancel handlers are both
 * empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class LoginSceneDialogCallback extends AbstractConfirmDialog {
	final UserLoginActivity owner;
	
	LoginSceneDialogCallback(UserLoginActivity owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void onConfirm() {
	}
	
	@Override
	public void onCancel() {
	}
}
