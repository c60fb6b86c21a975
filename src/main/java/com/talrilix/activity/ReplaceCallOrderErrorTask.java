/*
 * Handles a failed replace-call order in MapDrvActivity. It closes the loading dialog and then,
 * unless the activity is finishing, shows the server's error comment. If there is no response or
 * no comment, it shows the generic data-failure message instead.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.PostReplaceCallOrderResponse;
import com.talrilix.customView.AbstractConfirmDialog;

class ReplaceCallOrderErrorTask implements Runnable {
	final MapDrvActivity activity;

	ReplaceCallOrderErrorTask(MapDrvActivity activity) {
		this.activity = activity;
	}

	public void run()
	{
		activity.dismissLoadingDialog();
		PostReplaceCallOrderResponse responseBean = (PostReplaceCallOrderResponse)BusinessFactory.getResponseBeanByName("com.talrilix.business.PostReplaceCallOrderResponse");
		if (!activity.isFinishing())
		{
			// A response with a null comment is treated the same as having no response.
			if ((responseBean != null) && (responseBean.getErrorComment() != null))
			{
				AbstractConfirmDialog dialog = new ReplaceCallOrderErrorDialog(this);
				dialog.showConfirmDialog(activity, responseBean.getErrorComment());
			}
			else
			{
				AbstractConfirmDialog dialog = new ReplaceCallOrderNoDataDialog(this);
				dialog.showConfirmDialog(activity, activity.getResources().getString(R.string.get_data_fail));
			}
		}
	}
}
