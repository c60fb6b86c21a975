/*
 * Callback for the dialog PostOrderResultHandler shows with the server's error comment when an
 * order post returns a nonzero code. Confirm and cancel run no extra code.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PostOrderErrorCallback extends AbstractConfirmDialog {
	final PostOrderResultHandler handler;

	PostOrderErrorCallback(final PostOrderResultHandler postOrderResultHandler) {
		super();
		handler = postOrderResultHandler;
	}

	@Override
	public void onConfirm() {}

	@Override
	public void onCancel() {}
}
