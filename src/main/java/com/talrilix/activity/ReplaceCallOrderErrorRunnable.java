/*
 * Closes the loading dialog, even when the activity is finishing, then reports a failed
 * replace-call order. The stored response's error comment comes with a dialog whose confirm
 * finishes the screen. When no response bean exists, get_data_fail comes with a dialog that does
 * nothing.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.PostReplaceCallOrderResponse;

class ReplaceCallOrderErrorRunnable implements Runnable {
	final CurrentOrderNewActivity activity;
	ReplaceCallOrderErrorRunnable(CurrentOrderNewActivity activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		activity.dismissLoadingDialog();
		PostReplaceCallOrderResponse response=(PostReplaceCallOrderResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.PostReplaceCallOrderResponse");			
		if (!activity.isFinishing()) {
			if (response != null) {
				new ReplaceCallOrderErrorCallback(this).showConfirmDialog(activity, response.getErrorComment());

			} else {
				new ReplaceCallOrderNoDataCallback(this).showConfirmDialog(activity, activity.getResources().getString(R.string.get_data_fail));
			}
		}				
	}
}
