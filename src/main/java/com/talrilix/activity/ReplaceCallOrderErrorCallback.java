package com.talrilix.activity;

import com.talrilix.customView.DialogCallback;

class ReplaceCallOrderErrorCallback extends DialogCallback{
	final ReplaceCallOrderErrorRunnable parent;
	ReplaceCallOrderErrorCallback(ReplaceCallOrderErrorRunnable parent){
		this.parent=parent;
	}
	@Override
	public void onConfirm() {
		// Confirming the server's error closes the order screen. Cancel leaves it open.
		parent.activity.finish();		
	}
	@Override
	public void onCancel() {
	}
}
