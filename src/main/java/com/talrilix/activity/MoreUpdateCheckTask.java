/*
 * Fetches the CheckupResponse bean for the More screen and either starts UpdateManager when a
 * newer version code exists or toasts that the app is already current.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.CheckupResponse;
import com.talrilix.business.UpdateManager;

class MoreUpdateCheckTask implements Runnable {

	final MoreActivity activity;

	MoreUpdateCheckTask(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		CheckupResponse response = (CheckupResponse) BusinessFactory
				.getResponseBeanByName(CheckupResponse.class.getName());
		// A missing response or nonzero error code ends silently; unlike the map screen check, no
		// application state is consulted.
		if (response != null && response.getErrorCode() == 0) {
			int currentCode = activity.getVersionCode();
			int updateCode = response.getCheckupModel().getVersion();
			if (updateCode > currentCode) {
				UpdateManager manager = new UpdateManager(activity);
				manager.checkUpdate();
			} else
				activity.showToast(activity.getResString(R.string.new_edition));
		}
	}
}
