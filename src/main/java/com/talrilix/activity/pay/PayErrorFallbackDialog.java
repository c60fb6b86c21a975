/*
 * Dialog that PayResultRunnable shows with the generic data-failure text when there is no response
 * with a nonzero error code.
 */
package com.talrilix.activity.pay;

import com.talrilix.customView.AbstractConfirmDialog;

class PayErrorFallbackDialog extends AbstractConfirmDialog {
	
	final PayResultRunnable parentRunnable;

	PayErrorFallbackDialog(PayResultRunnable parentRunnable) {
		this.parentRunnable = parentRunnable;
	}
	
	@Override
	public void onConfirm() {
		
	}

	@Override
	public void onCancel() {
		
	}

}
