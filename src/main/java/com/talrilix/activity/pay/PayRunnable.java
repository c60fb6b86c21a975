/*
 * Success path run on the UI thread: it dismisses the loading dialog and checks the stored
 * PayResponse before handing over to b_2.
 */
package com.talrilix.activity.pay;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.PayResponse;
import com.alipay.sdk.g.b_2;

class PayRunnable implements Runnable {
	
	final OnLinePayActivity activity;

	PayRunnable(OnLinePayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dismissLoadingDialog();
		PayResponse response = (PayResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.PayResponse");
		// Success from the network layer still needs errorCode 0; a null response or any other
		// code ends in the generic failure dialog.
		if (response == null || response.getErrorCode() != 0) {
			new PayFetchFailDialog(this).showConfirmDialog(activity, activity.getResources().getString(R.string.get_data_fail));
			return;
		}
		// hand the payment parameters returned by the server to the payment SDK
		String val = response.getParamValue();
		// amount was set by startPay before the request was sent, so it is non-null here; it goes
		// to b_2 with the fixed 1.
		new b_2(activity).a(activity.amount.doubleValue(), val, 1);
	}


}
