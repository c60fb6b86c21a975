package com.talrilix.activity;

import com.talrilix.customView.DialogCallback;

/**
 * Neither button does anything here, so the screen stays open.
 */
class GrabOrderFailCallback extends DialogCallback{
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
