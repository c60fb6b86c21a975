/*
 * Confirm dialog that ReplaceCallOrderErrorTask shows with the server's error comment. Its confirm
 * and cancel handlers are empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class ReplaceCallOrderErrorDialog extends AbstractConfirmDialog {
	final ReplaceCallOrderErrorTask task;

	ReplaceCallOrderErrorDialog(ReplaceCallOrderErrorTask task){
		this.task = task;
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
