package com.talrilix.activity;

import com.talrilix.customView.DialogCallback;

/**
 * Both buttons are empty, so the screen stays open.
 */
class CancelGrabErrorCallback extends DialogCallback{
	final CancelGrabErrorRunnable parent;
	CancelGrabErrorCallback(CancelGrabErrorRunnable parent){
		this.parent=parent;
	}
	@Override
	public void onConfirm() {
	}
	@Override
	public void onCancel() {
	}
}
