/*
 * Click listener for SelectCouponPostActivity that only records the click with NBSEventTrace and
 * triggers nothing else.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SelectCouponPostClickListener implements View.OnClickListener {
	final SelectCouponPostActivity activity;

	SelectCouponPostClickListener(final SelectCouponPostActivity selectCouponPostActivity) {
		super();
		activity = selectCouponPostActivity;
	}

	@Override
	public void onClick(final View v) {
		NBSEventTrace.onClickEvent(v);
	}
}
