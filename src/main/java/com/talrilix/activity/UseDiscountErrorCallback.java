/*
 * Callback for the failure dialog UseDiscountResultHandler shows when applying a coupon fails.
 * Confirm and cancel run no extra code.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class UseDiscountErrorCallback extends AbstractConfirmDialog {
	final UseDiscountResultHandler handler;

	UseDiscountErrorCallback(final UseDiscountResultHandler useDiscountResultHandler) {
		super();
		handler = useDiscountResultHandler;
	}

	@Override
	public void onConfirm() {}

	@Override
	public void onCancel() {}
}
