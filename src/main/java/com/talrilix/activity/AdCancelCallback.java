/*
 * Confirm dialog tied to a BaseDataFailRunnable; both its cancel and confirm handlers have empty
 * bodies.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class AdCancelCallback extends AbstractConfirmDialog {
	final BaseDataFailRunnable activity;

	AdCancelCallback(BaseDataFailRunnable paramBaseDataFailRunnable)
	{
		this.activity = paramBaseDataFailRunnable;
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
