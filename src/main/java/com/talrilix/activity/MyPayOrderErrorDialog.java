/*
 * Dialog that MyPayOrderRunnable uses to show the server's error comment. Both button handlers do
 * nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class MyPayOrderErrorDialog extends AbstractConfirmDialog {
	final MyPayOrderRunnable owner;

	MyPayOrderErrorDialog(MyPayOrderRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
	}

	@Override
	public void onCancel() {
	}
}
