/*
 * Dialog that PayRunnable shows with the generic data-failure text when the response is missing or
 * carries a nonzero error code.
 */
package com.talrilix.activity.pay;

import com.talrilix.customView.AbstractConfirmDialog;

class PayFetchFailDialog extends AbstractConfirmDialog {
	
	final PayRunnable parentRunnable;

	PayFetchFailDialog(PayRunnable parentRunnable) {
		this.parentRunnable = parentRunnable;
	}
	
	@Override
	public void onConfirm() {
		
	}

	@Override
	public void onCancel() {
		
	}

}
