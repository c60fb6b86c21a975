/*
 * Sends a tap on the back control of the coupon rule screen to handleBack of CouponRuleActivity.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CouponRuleClickListener implements View.OnClickListener {
	final CouponRuleActivity activity;
	CouponRuleClickListener(CouponRuleActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.handleBack();

	}

}
