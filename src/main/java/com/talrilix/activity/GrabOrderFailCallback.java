/*
 * Callbacks for the get_data_fail dialog of CurrentOrderGrabRunnable; both buttons do nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class GrabOrderFailCallback extends AbstractConfirmDialog{
	final CurrentOrderGrabRunnable parent;
	GrabOrderFailCallback(CurrentOrderGrabRunnable parent){
		this.parent=parent;
	}
	@Override
	public void onConfirm() {
	}
	@Override
	public void onCancel() {
	}
}
