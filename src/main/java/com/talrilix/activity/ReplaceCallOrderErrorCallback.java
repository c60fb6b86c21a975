/*
 * On the replace-call error dialog, confirm finishes the current order screen and cancel leaves it
 * open.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class ReplaceCallOrderErrorCallback extends AbstractConfirmDialog{
	final ReplaceCallOrderErrorRunnable parent;
	ReplaceCallOrderErrorCallback(ReplaceCallOrderErrorRunnable parent){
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
