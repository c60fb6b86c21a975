/*
 * Dialog callback for the unknown-operator message shown by SendSmsDialogCallback; its handlers
 * are empty, so no SMS is sent after it.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class UnknownOperatorDialogCallback extends AbstractConfirmDialog {
	final SendSmsDialogCallback owner;
	
	UnknownOperatorDialogCallback(SendSmsDialogCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void onConfirm() {
	}
	
	@Override
	public void onCancel() {
	}
}
