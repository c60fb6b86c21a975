/*
 * Confirmation dialog held by an OrderRefreshRunnable whose own confirm and cancel handlers add no
 * action.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class AddressCheckConfirmDialog extends AbstractConfirmDialog {
	final OrderRefreshRunnable owner;

	AddressCheckConfirmDialog(OrderRefreshRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
	}

	@Override
	public void onCancel() {
	}
}
