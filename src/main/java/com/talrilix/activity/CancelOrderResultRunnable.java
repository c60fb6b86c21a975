/*
 * Handles the cancel-order reply that BusinessFactory holds. On success it clears timerStarted and
 * stores the order id in lastPhotoUrl, so OrderDetailRefreshRunnable ignores later details for
 * that order, then shows the success dialog. Otherwise it shows the data-fail dialog.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.TongYongResponse;

class CancelOrderResultRunnable implements Runnable {
	final CurrentOrderNewActivity activity;

	CancelOrderResultRunnable(CurrentOrderNewActivity activity){this.activity = activity;}

	@Override
	public void run() {
		if (!activity.isFinishing()) {
			TongYongResponse resp = (TongYongResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.TongYongResponse");
			// The finishing check repeats after the response lookup, so no dialog opens on an
			// activity that began finishing meanwhile.
			if (!activity.isFinishing()) {
				if (resp != null&&!resp.isFailed()) {
					activity.timerStarted = false;

					if (activity.orderDetail != null&&activity.orderDetail.getOrderId() != null) {
						activity.lastPhotoUrl = activity.orderDetail.getOrderId();
					}

					new CancelSucceedDialog(this).showConfirmDialog(activity,activity.getResString(R.string.cancel_order_succeed));
				} else {
					//取数据失败
					new GetDataFailDialog(this).showConfirmDialog(activity,activity.getResources().getString(R.string.get_data_fail));
				}
			}
		}
	}
}
