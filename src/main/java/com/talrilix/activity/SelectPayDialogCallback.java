/*
 * Confirm dialog bound to SelectPayActivity; its confirm and cancel hooks contain no code.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class SelectPayDialogCallback extends AbstractConfirmDialog
{
	final SelectPayActivity activity;
	SelectPayDialogCallback (SelectPayActivity paramActivity)
	{
		activity = paramActivity;
	}

	@Override
	public void onConfirm() {
	}

	@Override
	public void onCancel() {
	}
}
