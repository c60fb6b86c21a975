/*
 * Confirm dialog that PostOrderFailureTask shows with the generic data-failure text. Its confirm
 * and cancel handlers are empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PostOrderNoDataDialog extends AbstractConfirmDialog {
	final PostOrderFailureTask task;

	PostOrderNoDataDialog(PostOrderFailureTask task){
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
