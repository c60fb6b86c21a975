/*
 * Dialog that MyPayOrderRunnable shows when no pay response exists. Its confirm and cancel
 * handlers are empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class MyPayOrderNullDialog extends AbstractConfirmDialog {
	final MyPayOrderRunnable owner;

	MyPayOrderNullDialog(MyPayOrderRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
	}

	@Override
	public void onCancel() {
	}
}
