/*
 * Confirm dialog bound to SelectMoneyActivity; its confirm and cancel hooks have empty bodies, so
 * closing it triggers nothing further.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class SelectMoneyDialogCallback extends AbstractConfirmDialog
{
	final SelectMoneyActivity activity;
	SelectMoneyDialogCallback (SelectMoneyActivity paramActivity)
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
