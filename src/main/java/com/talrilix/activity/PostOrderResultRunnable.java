/*
 * Handles the reply to posting an order, taken from BusinessFactory. This path always ends in a
 * dialog: the error text when a response exists, otherwise the data-fail message.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.postOrderResponse;

class PostOrderResultRunnable implements Runnable {
	final CurrentOrderNewActivity activity;

	PostOrderResultRunnable(CurrentOrderNewActivity activity){this.activity = activity;}

	@Override
	public void run() {
		if (!activity.isFinishing()) {
			postOrderResponse resp = (postOrderResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.postOrderResponse");
			if (!activity.isFinishing()) {
				// Any response here is treated as an error, and getErrorComment supplies the text.
				if (resp != null) {
					new PostOrderErrorDialog(this).showConfirmDialog(activity,resp.getErrorComment());
				} else {
					//取数据失败
					new PostOrderEmptyDialog(this).showConfirmDialog(activity,activity.getResources().getString(R.string.get_data_fail));
				}
			}
		}
	}
}
