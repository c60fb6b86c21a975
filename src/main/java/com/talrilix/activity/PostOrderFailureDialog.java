/*
 * Confirm dialog that PostOrderFailureTask shows with the server's error comment. Its confirm and
 * cancel handlers are empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PostOrderFailureDialog extends AbstractConfirmDialog {
	final PostOrderFailureTask task;

	PostOrderFailureDialog(PostOrderFailureTask task){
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
