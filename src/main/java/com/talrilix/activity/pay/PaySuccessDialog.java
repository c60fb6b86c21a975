/*
 * Dialog shown by showPaymentSuccess; confirming sets RESULT_OK on the activity and finishes it,
 * while cancelling leaves the screen open.
 */
package com.talrilix.activity.pay;

import android.app.Activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PaySuccessDialog extends AbstractConfirmDialog {
	
	final OnLinePayActivity activity;

	PaySuccessDialog(OnLinePayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onCancel() {
		
	}

}
