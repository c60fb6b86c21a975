/*
 * Closes the loading dialog and reports a cancel-grab response without checking whether it
 * succeeded. It shows the stored CancelGrabResponse's error comment, or get_data_fail when no
 * response bean exists, and both dialogs use callbacks that do nothing.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.CancelGrabResponse;

class CancelGrabErrorRunnable implements Runnable {
	final CurrentOrderNewActivity activity;
	CancelGrabErrorRunnable(CurrentOrderNewActivity activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		if (!activity.isFinishing()) {
			activity.dismissLoadingDialog();
			CancelGrabResponse response=(CancelGrabResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.CancelGrabResponse");
			if(response!=null){
				new CancelGrabErrorCallback(this).showConfirmDialog(activity, response.getErrorComment());
			}else {
				new CancelGrabNoDataErrorCallback(this).showConfirmDialog(activity, activity.getResources().getString(R.string.get_data_fail));
			}
		}
	}
}
