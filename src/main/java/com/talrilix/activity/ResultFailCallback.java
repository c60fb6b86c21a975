/*
 * Dialog handler used by CancelOrderResultTask when no response is found; both button handlers are
 * empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class ResultFailCallback extends AbstractConfirmDialog {
	final CancelOrderResultTask task;

	ResultFailCallback(CancelOrderResultTask paramCancelOrderResultTask)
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
