/*
 * Click listener for SelectCouponActivity that records the click with NBSEventTrace and performs
 * no other action.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SelectCouponClickListener2 implements View.OnClickListener {
	final SelectCouponActivity activity;

	SelectCouponClickListener2(final SelectCouponActivity selectCouponActivity) {
		super();
		activity = selectCouponActivity;
	}

	@Override
	public void onClick(final View v) {
		NBSEventTrace.onClickEvent(v);
	}
}
