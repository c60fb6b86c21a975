/*
 * Dialog that PayResultRunnable shows with the server's error comment when the response carries a
 * nonzero error code; both handlers are empty.
 */
package com.talrilix.activity.pay;

import com.talrilix.customView.AbstractConfirmDialog;

class PayErrorDialog extends AbstractConfirmDialog {
	
	final PayResultRunnable parentRunnable;

	PayErrorDialog(PayResultRunnable parentRunnable) {
		this.parentRunnable = parentRunnable;
	}
	
	@Override
	public void onConfirm() {
		
	}

	@Override
	public void onCancel() {
		
	}

}
