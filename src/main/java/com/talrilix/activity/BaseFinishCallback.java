/*
 * Confirm-dialog handler that finishes the owning BaseActivity on confirm; cancelling leaves the
 * activity open.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class BaseFinishCallback extends AbstractConfirmDialog {
	final BaseActivity activity;

	BaseFinishCallback(BaseActivity paramBaseActivity) {
		this.activity = paramBaseActivity;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onConfirm() {
		this.activity.finish();
	}
}
