/*
 * Confirm dialog that startPay shows with the no-network message; it holds the activity and both
 * of its handlers are empty.
 */
package com.talrilix.activity.pay;

import com.talrilix.customView.AbstractConfirmDialog;

class NetworkErrorDialog extends AbstractConfirmDialog {
	
	final OnLinePayActivity activity;
	
	NetworkErrorDialog(OnLinePayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		
	}

	@Override
	public void onCancel() {
		
	}

}
