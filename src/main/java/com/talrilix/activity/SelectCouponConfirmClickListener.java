/*
 * Confirm-button handler for SelectCouponActivity. With no coupon selected it asks through a
 * dialog whose confirm calls cancelCoupon; otherwise it calls handleBack.
 */
package com.talrilix.activity;

import android.view.View;

import com.talrilix.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SelectCouponConfirmClickListener implements View.OnClickListener {
	final SelectCouponActivity activity;

	SelectCouponConfirmClickListener(final SelectCouponActivity selectCouponActivity) {
		super();
		activity = selectCouponActivity;
	}

	@Override
	public void onClick(final View v) {
		NBSEventTrace.onClickEvent(v);
		// Any negative cached value, such as the -1 set on clearing, counts as no selection.
		if (activity.appData.getSelectedCoupon() < 0) {
			new SelectCouponNoSelectDialogCallback(this).showDialogWithTexts(activity, true, "",
				activity.getResString(R.string.ok), activity.getResString(R.string.cancel), activity.getResString(R.string.noselect_discount));
		} else {
			activity.handleBack();
		}
	}
}
