/*
 * Dialog shown when a cancel result could not be read. Both buttons leave all state unchanged.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class GetDataFailDialog extends AbstractConfirmDialog{
	final CancelOrderResultRunnable activity;

	GetDataFailDialog(CancelOrderResultRunnable activity){this.activity = activity;}
	@Override
	public void onConfirm() {

	}
	@Override
	public void onCancel() {
	}
}
