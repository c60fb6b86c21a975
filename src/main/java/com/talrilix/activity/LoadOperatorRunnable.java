/*
 * Copies three uplink numbers from a successful UplinkResponse into UserLoginActivity, where
 * SendSmsDialogCallback later picks one by the SIM's operator.
 */
package com.talrilix.activity;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.UplinkResponse;

class LoadOperatorRunnable implements Runnable {
	final UserLoginActivity owner;

	LoadOperatorRunnable(UserLoginActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {

		UplinkResponse response = (UplinkResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.UplinkResponse");

		// The fields stay unchanged when the response is missing or its error code is not 0.
		if (response != null && response.getErrorCode() == 0) {
			// The mapping is telecom to smsSenderNumber, mobile to smsSenderNumberAlt and unicom
			// to smsSenderNumberBackup.
			owner.smsSenderNumber = response.getTelecom();
			owner.smsSenderNumberAlt = response.getMobile();
			owner.smsSenderNumberBackup = response.getUnicom();
		}
	}

}
