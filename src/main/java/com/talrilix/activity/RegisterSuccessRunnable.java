/*
 * Runs after a register or send-code request. On a TongYongResponse with error code 0 it records a
 * "register" event with both analytics services and shows a send-success toast; otherwise it does
 * nothing.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.TongYongResponse;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

class RegisterSuccessRunnable implements Runnable {
	final UserLoginActivity owner;
	
	RegisterSuccessRunnable(UserLoginActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		TongYongResponse tongResponse = (TongYongResponse) BusinessFactory
				.getResponseBeanByName("com.talrilix.business.TongYongResponse");
		
		if (tongResponse != null && tongResponse.getErrorCode() == 0) {
			MobclickAgent.onEvent(owner, "register");
			StatService.trackCustomEvent(owner, "register");
			
			owner.showToast(owner.getResString(R.string.send_success));
		}
	}
}
