/*
 * Dialog callback for LoginResponseCallback's null-model case; confirming or cancelling runs no
 * extra code.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class LoginFailDialogCallback extends AbstractConfirmDialog {
	final LoginResponseCallback owner;
	
	LoginFailDialogCallback(LoginResponseCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void onConfirm() {
	}

	@Override
	public void onCancel() {
	}
}
