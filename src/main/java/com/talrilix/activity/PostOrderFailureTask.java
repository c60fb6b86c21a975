/*
 * Handles a failed order post in MapDrvActivity. It closes the loading dialog and then, unless the
 * activity is finishing, shows the server's error comment. If there is no response or no comment,
 * it shows the generic data-failure message instead.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.postOrderResponse;
import com.talrilix.customView.AbstractConfirmDialog;

class PostOrderFailureTask implements Runnable {
	final MapDrvActivity activity;

	PostOrderFailureTask(MapDrvActivity activity) {
		this.activity = activity;
	}

	public void run()
	{
		// This runs before the finishing check, so the loading dialog is dismissed in every case.
		activity.dismissLoadingDialog();
		postOrderResponse responseBean = (postOrderResponse)BusinessFactory.getResponseBeanByName("com.talrilix.business.postOrderResponse");
		if (!activity.isFinishing())
		{
			if ((responseBean != null) && (responseBean.getErrorComment() != null))
			{
				AbstractConfirmDialog dialog = new PostOrderFailureDialog(this);
				dialog.showConfirmDialog(activity, responseBean.getErrorComment());
			}
			else
			{
				AbstractConfirmDialog dialog = new PostOrderNoDataDialog(this);
				dialog.showConfirmDialog(activity, activity.getResources().getString(R.string.get_data_fail));
			}
		}
	}
}
