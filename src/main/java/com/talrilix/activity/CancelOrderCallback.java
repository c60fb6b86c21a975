/*
 * Confirm handler for the order-cancelled dialog built by DriveStatusChangeListener; confirming
 * posts a message for the slot to the workflow's statusHandler.
 */
package com.talrilix.activity;

import android.os.Message;

import com.talrilix.customView.AbstractConfirmDialog;

class CancelOrderCallback extends AbstractConfirmDialog {
	/**
	 * Slot position supplied by DriveStatusChangeListener.
	 */
	private final int index;
	final DriveStatusChangeListener parent;

	CancelOrderCallback(DriveStatusChangeListener paramDriveStatusChangeListener, int paramInt) {
		this.parent = paramDriveStatusChangeListener;
		this.index = paramInt;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onConfirm() {
		Message localMessage = new Message();
		// Code 300 goes to statusHandler, with arg1 carrying the slot index.
		localMessage.what = 300;
		localMessage.arg1 = this.index;
		this.parent.activity.statusHandler.sendMessage(localMessage);
		// Clearing cancelDialog lets the next state 41 or 45 build a new dialog instead of showing
		// this one again.
		this.parent.activity.cancelDialog = null;
	}
}
