/*
 * Callbacks for the get_data_fail dialog of ReplaceCallOrderErrorRunnable; neither button does
 * anything.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class ReplaceCallOrderNoDataCallback extends AbstractConfirmDialog{
	final ReplaceCallOrderErrorRunnable parent;
	ReplaceCallOrderNoDataCallback(ReplaceCallOrderErrorRunnable parent){
		this.parent=parent;
	}
	@Override
	public void onConfirm() {
	}
	@Override
	public void onCancel() {
	}	
}
