/*
 * Closes the loading dialog of ActiveCenterActivity and shows a confirm dialog with the outcome of
 * the active-center request. The dialog shows the error comment of the stored ActiveResponse, or
 * the get_data_fail string when BusinessFactory finds no response bean.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.ActiveResponse;
import com.talrilix.business.BusinessFactory;

class ActiveCenterLoadRunnable implements Runnable {
	final ActiveCenterActivity activity;
	ActiveCenterLoadRunnable(ActiveCenterActivity activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		// Nothing is shown once the activity is finishing, so no dialog opens on a closing screen.
		if (!activity.isFinishing()) {
			activity.dismissLoadingDialog();
			ActiveResponse messageResponse=(ActiveResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.ActiveResponse");
			if (messageResponse != null) {
				new WrappedDialogCallback(this).showConfirmDialog(activity, messageResponse.getErrorComment());

			} else {
				new CallbackDialogListener(this).showConfirmDialog(activity, activity.getResources().getString(R.string.get_data_fail));
			}
			
		}
	}
}
