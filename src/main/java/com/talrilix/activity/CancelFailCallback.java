/*
 * Dialog handler that CancelOrderTask shows when no response is found; both button handlers are
 * empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class CancelFailCallback extends AbstractConfirmDialog {
	final CancelOrderTask task;

	CancelFailCallback(CancelOrderTask paramCancelOrderTask)
	{
		this.task = paramCancelOrderTask;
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
