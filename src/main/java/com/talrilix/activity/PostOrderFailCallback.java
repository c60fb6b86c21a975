/*
 * Callback for the dialog PostOrderResultHandler shows when no order response is cached. Confirm
 * and cancel run no extra code.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PostOrderFailCallback extends AbstractConfirmDialog {
	final PostOrderResultHandler handler;

	PostOrderFailCallback(final PostOrderResultHandler postOrderResultHandler) {
		super();
		handler = postOrderResultHandler;
	}

	@Override
	public void onConfirm() {}

	@Override
	public void onCancel() {}
}
