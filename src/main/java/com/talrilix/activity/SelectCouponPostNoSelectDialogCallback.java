/*
 * Callback for the no-coupon dialog that SelectCouponPostConfirmClickListener keeps in
 * activity.dialog. Confirming calls cancelCoupon on SelectCouponPostActivity, and cancelling does
 * nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class SelectCouponPostNoSelectDialogCallback extends AbstractConfirmDialog {
	final SelectCouponPostConfirmClickListener clickListener;

	SelectCouponPostNoSelectDialogCallback(final SelectCouponPostConfirmClickListener selectCouponPostConfirmClickListener) {
		super();
		clickListener = selectCouponPostConfirmClickListener;
	}

	@Override
	public void onConfirm() {
		clickListener.activity.cancelCoupon();
	}

	@Override
	public void onCancel() {}
}
