/*
 * Fetches the CheckupResponse bean from BusinessFactory by class name and, when the server reports
 * a newer version code than the installed one, starts the update flow through UpdateManager.
 */
package com.talrilix.activity;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.CheckupResponse;
import com.talrilix.business.UpdateManager;

class AppUpdateCheckTask implements Runnable {

	final MapDrvActivity activity;

	AppUpdateCheckTask(MapDrvActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		CheckupResponse response = (CheckupResponse) BusinessFactory
				.getResponseBeanByName(CheckupResponse.class.getName());
		if (response != null && response.getErrorCode() == 0) {
			int currentCode = activity.getAppVersionCode();
			int updateCode = response.getCheckupModel().getVersion();
			BidaApplication application = (BidaApplication) activity
					.getApplication();
			// The check is strictly greater: installed 20 with server 21 triggers an update, 21
			// with 21 does not, and application state 1 also suppresses it.
			if (updateCode > currentCode
					&& application.getCurrentState() != 1) {
				UpdateManager manager = new UpdateManager(activity);
				manager.checkUpdate();
			}
		}
	}
}
