/*
 * Confirm dialog tied to CancleOrderActivity; both its cancel and confirm handlers have empty
 * bodies.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class EmptyCallback extends AbstractConfirmDialog {
	final CancleOrderActivity activity;

	EmptyCallback(CancleOrderActivity paramCancleOrderActivity)
	{
		this.activity = paramCancleOrderActivity;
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
