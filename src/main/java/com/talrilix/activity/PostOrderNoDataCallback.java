/*
 * Callback for the generic failure dialog PostOrderErrorHandler shows when no error comment is
 * available. Confirm and cancel run no extra code.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PostOrderNoDataCallback extends AbstractConfirmDialog {
	final PostOrderErrorHandler handler;

	PostOrderNoDataCallback(final PostOrderErrorHandler postOrderErrorHandler) {
		super();
		handler = postOrderErrorHandler;
	}

	@Override
	public void onConfirm() {}

	@Override
	public void onCancel() {}
}
