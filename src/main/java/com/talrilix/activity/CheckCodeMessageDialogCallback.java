/*
 * Confirm-dialog callback that CheckCodeResultRunnable uses to show a response's error comment;
 * its confirm and cancel handlers are both empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class CheckCodeMessageDialogCallback extends AbstractConfirmDialog {
	final CheckCodeResultRunnable owner;

	CheckCodeMessageDialogCallback(CheckCodeResultRunnable owner) {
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
