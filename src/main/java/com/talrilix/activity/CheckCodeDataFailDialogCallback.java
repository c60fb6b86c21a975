/*
 * Confirm-dialog callback that CheckCodeResultRunnable shows when no check-code response is
 * available; its confirm and cancel handlers are both empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class CheckCodeDataFailDialogCallback extends AbstractConfirmDialog {
	final CheckCodeResultRunnable owner;
	
	CheckCodeDataFailDialogCallback(CheckCodeResultRunnable owner) {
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
