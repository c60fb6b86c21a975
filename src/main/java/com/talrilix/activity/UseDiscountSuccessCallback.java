/*
 * Callback for the dialog UseDiscountErrorHandler shows when the response is missing or has code
 * 0. Confirm and cancel run no extra code.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class UseDiscountSuccessCallback extends AbstractConfirmDialog {
	final UseDiscountErrorHandler handler;

	UseDiscountSuccessCallback(final UseDiscountErrorHandler useDiscountErrorHandler) {
		super();
		handler = useDiscountErrorHandler;
	}

	@Override
	public void onConfirm() {}

	@Override
	public void onCancel() {}
}
