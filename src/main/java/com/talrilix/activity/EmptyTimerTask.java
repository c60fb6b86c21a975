/*
 * Confirm dialog whose confirm and cancel callbacks are both empty, so neither choice triggers any
 * further action.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class EmptyTimerTask extends AbstractConfirmDialog {

	final MapDrvActivity activity;

	EmptyTimerTask(MapDrvActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
	}

	@Override
	public void onCancel() {
	}
}
