/*
 * Callback for the dialog PostOrderErrorHandler shows with the server's error comment. Confirm and
 * cancel run no extra code.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PostOrderErrorDialogCallback extends AbstractConfirmDialog {
	final PostOrderErrorHandler handler;

	PostOrderErrorDialogCallback(final PostOrderErrorHandler postOrderErrorHandler) {
		super();
		handler = postOrderErrorHandler;
	}

	@Override
	public void onConfirm() {}

	@Override
	public void onCancel() {}
}
