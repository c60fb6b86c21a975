/*
 * Confirm dialog that ReplaceCallOrderTask shows when no order id comes back. Its confirm and
 * cancel handlers are empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class ReplaceCallOrderFailDialog extends AbstractConfirmDialog {
	final ReplaceCallOrderTask task;

	ReplaceCallOrderFailDialog(ReplaceCallOrderTask task)
	{
		this.task =task;
	}

	@Override
	public void onConfirm()
	{
	}

	@Override
	public void onCancel()
	{
	}
}
