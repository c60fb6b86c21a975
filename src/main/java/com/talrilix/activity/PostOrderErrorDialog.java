/*
 * Dialog showing the server's post-order error text. Confirm finishes the activity, and cancel
 * does nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PostOrderErrorDialog extends AbstractConfirmDialog {
	final PostOrderResultRunnable activity;

	PostOrderErrorDialog (PostOrderResultRunnable activity){this.activity = activity;}
	@Override
	public void onConfirm() {
		this.activity.activity.finish();
	}

	@Override
	public void onCancel() {
	}
}
