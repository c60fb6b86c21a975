/*
 * Confirm dialog tied to an ActiveCenterLoadRunnable. Neither handler changes any state.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class WrappedDialogCallback extends AbstractConfirmDialog{
	final ActiveCenterLoadRunnable callback;

	WrappedDialogCallback(ActiveCenterLoadRunnable callback){this.callback = callback;}

	@Override
	public void onConfirm() {
	}

	@Override
	public void onCancel() {
	}   
}
