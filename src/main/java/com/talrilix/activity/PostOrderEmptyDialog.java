/*
 * Dialog shown when no post-order response exists. Both buttons leave all state unchanged.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PostOrderEmptyDialog extends AbstractConfirmDialog {
	final PostOrderResultRunnable activity;

	PostOrderEmptyDialog(PostOrderResultRunnable activity){this.activity = activity;}
	@Override
	public void onConfirm() {
	}

	@Override
	public void onCancel() {
	}
}
