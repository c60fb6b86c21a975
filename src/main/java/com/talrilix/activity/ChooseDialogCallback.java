/*
 * Confirm-dialog callback tied to a LoginCheckRunnable; its confirm and cancel handlers both do
 * nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class ChooseDialogCallback extends AbstractConfirmDialog {
	final LoginCheckRunnable owner;
	
	ChooseDialogCallback(LoginCheckRunnable owner) {
		this.owner = owner;
	}
	
	@Override
	public void onConfirm() {
	}
	
	@Override
	public void onCancel() {
	}
}
