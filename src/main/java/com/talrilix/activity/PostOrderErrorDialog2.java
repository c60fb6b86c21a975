/*
 * Confirm dialog that PostOrderTask shows with the server's error comment. Its confirm and cancel
 * handlers are empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PostOrderErrorDialog2 extends AbstractConfirmDialog {
	final PostOrderTask task;

	PostOrderErrorDialog2(PostOrderTask task){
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
