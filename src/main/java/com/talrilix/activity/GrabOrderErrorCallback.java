/*
 * On the grab-order error dialog, confirm finishes the current order screen and cancel leaves it
 * open.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class GrabOrderErrorCallback extends AbstractConfirmDialog{
	final CurrentOrderGrabRunnable parent;
	GrabOrderErrorCallback(CurrentOrderGrabRunnable parent){
		this.parent=parent;
	}
	@Override
	public void onConfirm() {
		parent.activity.finish();		
	}
	@Override
	public void onCancel() {
	}
}
