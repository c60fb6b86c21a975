/*
 * Dialog handler used by CancelOrderResultTask for a response's error text; both button handlers
 * are empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class ResultErrorCallback extends AbstractConfirmDialog {
	final CancelOrderResultTask task;

	ResultErrorCallback(CancelOrderResultTask paramCancelOrderResultTask)
	{
		this.task = paramCancelOrderResultTask;
	}

	@Override
	public void onCancel()
	{
	}

	@Override
	public void onConfirm()
	{
	}
}
