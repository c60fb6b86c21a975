/*
 * Callback for the dialog UseDiscountErrorHandler shows with a server error comment or a generic
 * text. Confirm and cancel run no extra code.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class UseDiscountErrorDialogCallback extends AbstractConfirmDialog {
	final UseDiscountErrorHandler handler;

	UseDiscountErrorDialogCallback(final UseDiscountErrorHandler useDiscountErrorHandler) {
		super();
		handler = useDiscountErrorHandler;
	}

	@Override
	public void onConfirm() {}

	@Override
	public void onCancel() {}
}
