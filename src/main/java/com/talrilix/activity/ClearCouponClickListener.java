/*
 * Clears the chosen coupon and closes SelectCouponActivity, reporting that no coupon is selected.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ClearCouponClickListener implements View.OnClickListener {
	final SelectCouponActivity activity;

	ClearCouponClickListener(final SelectCouponActivity selectCouponActivity) {
		super();
		activity = selectCouponActivity;
	}

	@Override
	public void onClick(final View v) {
		NBSEventTrace.onClickEvent(v);
		// -1 is the no-selection value that the other coupon listeners also test for.
		activity.appData.setSelectedCoupon(-1);
		final Intent intent = new Intent();
		intent.putExtra("id", -1);
		// Result code -1 is RESULT_OK. setResult runs before finish so the caller receives id -1.
		activity.setResult(-1, intent);
		activity.finish();
	}
}
