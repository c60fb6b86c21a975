/*
 * Failure path run on the UI thread after a request error: it dismisses the loading dialog, then
 * reads the last PayResponse from BusinessFactory to pick a message.
 */
package com.talrilix.activity.pay;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.PayResponse;

class PayResultRunnable implements Runnable {
	
	final OnLinePayActivity activity;

	PayResultRunnable(OnLinePayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dismissLoadingDialog();
		PayResponse response = (PayResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.PayResponse");
		// A nonzero code shows the response's own comment; a null response or code 0 falls through
		// to the generic get_data_fail message.
		if (response != null && response.getErrorCode() != 0) {
			new PayErrorDialog(this).showConfirmDialog(activity, response.getErrorComment());
			return;
		}
		new PayErrorFallbackDialog(this).showConfirmDialog(activity, activity.getResources().getString(R.string.get_data_fail));
	}


}
