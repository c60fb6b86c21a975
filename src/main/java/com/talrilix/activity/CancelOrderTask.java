/*
 * Handles the cancel-order response in CancleOrderActivity: after the loading dialog is hidden, a
 * missing TongYongResponse shows the get_data_fail dialog, and any response shows a success
 * message that CancelSuccessCallback acts on.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.TongYongResponse;

class CancelOrderTask implements Runnable {
	final CancleOrderActivity activity;

	CancelOrderTask(CancleOrderActivity paramCancleOrderActivity)
	{
		this.activity = paramCancleOrderActivity;
	}

	@Override
	public void run()
	{
		this.activity.dismissLoadingDialog();
		TongYongResponse localTongYongResponse = (TongYongResponse)BusinessFactory.getResponseBeanByName("com.talrilix.business.TongYongResponse");
		// Returning here keeps both dialogs off an activity that is already finishing.
		if (this.activity.isFinishing())
			return;
		if (localTongYongResponse == null)
		{
			CancelFailCallback localCancelFailCallback = new CancelFailCallback(this);
			localCancelFailCallback.showConfirmDialog(this.activity, this.activity.getResources().getString(R.string.get_data_fail));
			return;
		}
		CancelSuccessCallback localCancelSuccessCallback = new CancelSuccessCallback(this);
		localCancelSuccessCallback.showConfirmDialog(this.activity, "取消订单成功!");
	}
}
