/*
 * Callback for the no-coupon dialog SelectCouponConfirmClickListener shows. Confirming calls the
 * activity's cancelCoupon through the listener's activity field, and cancelling does nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class SelectCouponNoSelectDialogCallback extends AbstractConfirmDialog {
	final SelectCouponConfirmClickListener clickListener;

	SelectCouponNoSelectDialogCallback(final SelectCouponConfirmClickListener selectCouponConfirmClickListener) {
		super();
		clickListener = selectCouponConfirmClickListener;
	}

	@Override
	public void onConfirm() {
		clickListener.activity.cancelCoupon();
	}

	@Override
	public void onCancel() {}
}
