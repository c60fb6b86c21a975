/*
 * Dialog that MyPayRefreshRunnable shows when no pay response is available. Both of its handlers
 * are empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class MyPayDataFailDialog extends AbstractConfirmDialog {
	final MyPayRefreshRunnable owner;

	MyPayDataFailDialog(MyPayRefreshRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
	}

	@Override
	public void onCancel() {
	}
}
