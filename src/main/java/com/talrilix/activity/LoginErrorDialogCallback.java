/*
 * Dialog callback for the failure message in LoginResponseCallback; confirming or cancelling runs
 * no extra code.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class LoginErrorDialogCallback extends AbstractConfirmDialog {
	final LoginResponseCallback owner;
	
	LoginErrorDialogCallback(LoginResponseCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void onConfirm() {
	}
	
	@Override
	public void onCancel() {
	}
}
