/*
 * Failure task that, unless the activity is finishing, hides the loading dialog and shows an error
 * dialog with the request_defeated string.
 */
package com.talrilix.activity;

import com.talrilix.R;

class RequestFailedTask implements Runnable {
	final BaseActivity activity;

	RequestFailedTask(BaseActivity paramBaseActivity) {
		this.activity = paramBaseActivity;
	}

	@Override
	public void run() {
		if (!this.activity.isFinishing()){
			this.activity.dismissLoadingDialog();
			this.activity.showErrorDialog(this.activity.getResources().getString(
					R.string.request_defeated));
		}
	}
}
