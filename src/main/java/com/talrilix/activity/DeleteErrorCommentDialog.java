/*
 * Dialog that DeleteOrderErrorRunnable uses to show the server's error comment. Both of its button
 * handlers are empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class DeleteErrorCommentDialog extends AbstractConfirmDialog {
	final DeleteOrderErrorRunnable owner;

	DeleteErrorCommentDialog(DeleteOrderErrorRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
	}

	@Override
	public void onCancel() {
	}
}
