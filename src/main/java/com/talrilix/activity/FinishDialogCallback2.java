/*
 * Confirm dialog whose confirm finishes CurrentOrderNewActivity, while cancel leaves everything as
 * it is.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class FinishDialogCallback2 extends AbstractConfirmDialog{
	final CurrentOrderNewActivity activity;

	FinishDialogCallback2(CurrentOrderNewActivity activity){this.activity = activity;}

	@Override
	public void onConfirm() {
		this.activity.finish();
	}

	@Override
	public void onCancel() {
	}   
}
