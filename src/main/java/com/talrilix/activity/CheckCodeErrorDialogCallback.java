/*
 * Confirm-dialog callback that CheckCodeRunnable shows with the server's error comment; both
 * handlers are empty, so dismissing it does nothing more.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class CheckCodeErrorDialogCallback extends AbstractConfirmDialog {
	final CheckCodeRunnable owner;
	
	CheckCodeErrorDialogCallback(CheckCodeRunnable owner) {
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
