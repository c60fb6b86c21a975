/*
 * Closes the loading dialog and reports the result of a cancel-grab request. A successful response
 * shows the cancelled message, with a callback that finishes the activity on either button. An
 * unsuccessful one shows the failed message and leaves the screen open, and a missing response
 * shows get_data_fail.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.CancelGrabResponse;

class CancelGrabRunnable implements Runnable {
	final CurrentOrderNewActivity activity;
	CancelGrabRunnable(CurrentOrderNewActivity activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		if (!activity.isFinishing()) {
			activity.dismissLoadingDialog();
			CancelGrabResponse response=(CancelGrabResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.CancelGrabResponse");

			if (response != null) {
				if (response.isSuccess()) {
					// Only the success and failure dialogs are kept in tipDialog; the no-data
					// dialog below is not stored.
					activity.tipDialog=new CancelGrabSuccessCallback(this).showConfirmDialog(activity, "取消订单成功！");
				} else {
					activity.tipDialog=new CancelGrabFailCallback(this).showConfirmDialog(activity, "取消订单失败！");
				}
			} else {
				new CancelGrabNoDataCallback(this).showConfirmDialog(activity, activity.getResources().getString(R.string.get_data_fail));
			}
		}
		
	}

}
