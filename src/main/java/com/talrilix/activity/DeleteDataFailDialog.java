/*
 * Message dialog that DeleteOrderRunnable shows when no delete response is available. Its confirm
 * and cancel handlers are empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class DeleteDataFailDialog extends AbstractConfirmDialog {
	final DeleteOrderRunnable owner;

	DeleteDataFailDialog(DeleteOrderRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
	}

	@Override
	public void onCancel() {
	}
}
