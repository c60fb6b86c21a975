/*
 * Finishes the current order screen whichever button is pressed on the cancel-succeeded dialog, so
 * dismissing the dialog also leaves the screen.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class CancelGrabSuccessCallback extends AbstractConfirmDialog{
	final CancelGrabRunnable parent;
	CancelGrabSuccessCallback(CancelGrabRunnable parent){
		this.parent=parent;
	}
	@Override
	public void onConfirm() {
		parent.activity.finish();
	}
	@Override
	public void onCancel() {
		parent.activity.finish();
	}
}
