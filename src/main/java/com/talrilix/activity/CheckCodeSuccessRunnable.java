/*
 * Shows a "sent" toast when BusinessFactory holds a TongYongResponse with error code 0; a missing
 * response or any other code leaves the screen unchanged.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.TongYongResponse;

class CheckCodeSuccessRunnable implements Runnable {
	final UserLoginCheckActivity owner;
	
	CheckCodeSuccessRunnable(UserLoginCheckActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		TongYongResponse tongResponse = (TongYongResponse) BusinessFactory
				.getResponseBeanByName("com.talrilix.business.TongYongResponse");
		
		if (tongResponse != null && tongResponse.getErrorCode() == 0) {
			owner.showToast(owner.getResString(R.string.send_success));
		}
	}
}
