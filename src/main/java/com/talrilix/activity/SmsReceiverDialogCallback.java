/*
 * Confirm-dialog callback owned by UserLoginActivity's MySMSReceiver; both of its handlers are
 * empty, so dismissing it triggers nothing further.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class SmsReceiverDialogCallback extends AbstractConfirmDialog {
	final UserLoginActivity.MySMSReceiver owner;
	
	SmsReceiverDialogCallback(UserLoginActivity.MySMSReceiver owner) {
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
