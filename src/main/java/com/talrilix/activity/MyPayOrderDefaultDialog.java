/*
 * Dialog that MyPayOrderRunnable uses for the generic fetch-failure text. Its confirm and cancel
 * handlers are empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class MyPayOrderDefaultDialog extends AbstractConfirmDialog {
	final MyPayOrderRunnable owner;

	MyPayOrderDefaultDialog(MyPayOrderRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
	}

	@Override
	public void onCancel() {
	}
}
