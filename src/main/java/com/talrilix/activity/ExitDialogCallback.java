/*
 * Confirm dialog that finishes CurrentOrderNewActivity on confirm and does nothing on cancel.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class ExitDialogCallback extends AbstractConfirmDialog{
	final CurrentOrderNewActivity activity;

	ExitDialogCallback(CurrentOrderNewActivity activity){this.activity = activity;}

	@Override
	public void onConfirm() {
		this.activity.finish();
	}

	@Override
	public void onCancel() {
	}   
}
