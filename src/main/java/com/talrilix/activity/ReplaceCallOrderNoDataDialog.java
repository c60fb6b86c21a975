/*
 * Confirm dialog that ReplaceCallOrderErrorTask shows with the generic data-failure text when
 * there is no error comment. Its handlers are empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class ReplaceCallOrderNoDataDialog extends AbstractConfirmDialog {
	final ReplaceCallOrderErrorTask task;

	ReplaceCallOrderNoDataDialog(ReplaceCallOrderErrorTask task)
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
