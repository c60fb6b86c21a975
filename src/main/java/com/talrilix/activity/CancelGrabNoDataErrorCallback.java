/*
 * Callbacks for the get_data_fail dialog of CancelGrabErrorRunnable; both buttons do nothing and
 * the screen stays open.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class CancelGrabNoDataErrorCallback extends AbstractConfirmDialog{
	final CancelGrabErrorRunnable parent;
	CancelGrabNoDataErrorCallback(CancelGrabErrorRunnable parent){
		this.parent=parent;
	}
	@Override
	public void onConfirm() {
	}
	@Override
	public void onCancel() {
	}
}
