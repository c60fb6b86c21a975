/*
 * Dialog callback for SelectCouponActivity whose confirm calls cancelCoupon and whose cancel does
 * nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class SelectCouponRetryCallback extends AbstractConfirmDialog {
	final SelectCouponActivity activity;

	SelectCouponRetryCallback(final SelectCouponActivity selectCouponActivity) {
		super();
		activity = selectCouponActivity;
	}

	@Override
	public void onConfirm() {
		activity.cancelCoupon();
	}

	@Override
	public void onCancel() {}
}
