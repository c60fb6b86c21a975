package com.talrilix.activity;

import com.talrilix.customView.DialogCallback;

/**
 * Either button closes the screen once cancelling has succeeded.
 */
class CancelGrabSuccessCallback extends DialogCallback{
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
