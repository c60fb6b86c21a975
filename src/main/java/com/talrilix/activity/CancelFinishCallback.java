/*
 * Confirm handler for CancleOrderActivity: confirming finishes the activity, and cancelling keeps
 * it open with no other effect.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class CancelFinishCallback extends AbstractConfirmDialog {
	final CancleOrderActivity activity;

	CancelFinishCallback(CancleOrderActivity paramCancleOrderActivity)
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
		this.activity.finish();
	}
}
