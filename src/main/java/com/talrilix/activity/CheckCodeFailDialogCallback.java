/*
 * Confirm-dialog callback that CheckCodeRunnable shows when no response arrives; both handlers are
 * empty, so dismissing it does nothing more.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class CheckCodeFailDialogCallback extends AbstractConfirmDialog {
	final CheckCodeRunnable owner;
	
	CheckCodeFailDialogCallback(CheckCodeRunnable owner) {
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
