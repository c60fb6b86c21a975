/*
 * Callbacks for the cancel-failed dialog from CancelGrabRunnable; neither button does anything, so
 * the user stays on the order screen.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class CancelGrabFailCallback extends AbstractConfirmDialog{
	final CancelGrabRunnable parent;
	CancelGrabFailCallback(CancelGrabRunnable parent){
		this.parent=parent;
	}
	@Override
	public void onConfirm() {
	}
	@Override
	public void onCancel() {
	}	
}
