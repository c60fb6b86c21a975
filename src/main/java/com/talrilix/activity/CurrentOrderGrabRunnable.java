/*
 * Closes the loading dialog after a grab-order request and shows one of two dialogs. The stored
 * PostGrabOrderResponse's error comment comes with a dialog whose confirm finishes the activity.
 * When no response bean is found, get_data_fail comes with a dialog whose buttons do nothing.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.PostGrabOrderResponse;

class CurrentOrderGrabRunnable implements Runnable {
	final CurrentOrderNewActivity activity;
	CurrentOrderGrabRunnable(CurrentOrderNewActivity activity){
		this.activity=activity;
	}
	public void run() {
		if (!activity.isFinishing()) {
			activity.dismissLoadingDialog();
			PostGrabOrderResponse response=(PostGrabOrderResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.PostGrabOrderResponse");				
			// isFinishing is checked again after the response lookup, before any dialog opens.
			if (!activity.isFinishing()) {
				if (response != null) {
					new GrabOrderErrorCallback(this).showConfirmDialog(activity, response.getErrorComment());
				} else {
					new GrabOrderFailCallback(this).showConfirmDialog(activity, activity.getResources().getString(R.string.get_data_fail));
				}					
			}				
		}
	}
}
