/*
 * Finishes a request in CancleOrderActivity: it hides the loading dialog and then, unless the
 * activity is finishing, shows a dialog for the TongYongResponse held by BusinessFactory.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.TongYongResponse;

class CancelOrderResultTask implements Runnable {
	final CancleOrderActivity activity;

	CancelOrderResultTask(CancleOrderActivity paramCancleOrderActivity)
	{
		this.activity = paramCancleOrderActivity;
	}

	@Override
	public void run()
	{
		this.activity.dismissLoadingDialog();
		TongYongResponse localTongYongResponse = (TongYongResponse)BusinessFactory.getResponseBeanByName("com.talrilix.business.TongYongResponse");
		// This runs after the dismissal and lookup, so a finishing activity still loses its
		// loading dialog but gets no new one.
		if (this.activity.isFinishing())
			return;
		if (localTongYongResponse == null)
		{
			ResultFailCallback localResultFailCallback = new ResultFailCallback(this);
			localResultFailCallback.showConfirmDialog(this.activity, this.activity.getResources().getString(R.string.get_data_fail));
			return;
		}
		// Any non-null response is shown with its getErrorComment text.
		ResultErrorCallback localResultErrorCallback = new ResultErrorCallback(this);
		localResultErrorCallback.showConfirmDialog(this.activity, localTongYongResponse.getErrorComment());
	}
}
