/*
 * Callbacks for the get_data_fail dialog of CancelGrabRunnable; both buttons do nothing and the
 * screen stays open.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class CancelGrabNoDataCallback extends AbstractConfirmDialog{
	final CancelGrabRunnable parent;
	CancelGrabNoDataCallback(CancelGrabRunnable parent){
		this.parent=parent;
	}
	@Override
	public void onConfirm() {
	}
	@Override
	public void onCancel() {
	}
}
