/*
 * Dialog callback holding RewardsActivity with empty confirm and cancel handlers, so choosing
 * either runs no code of its own.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class RewardsNoopCallback extends AbstractConfirmDialog {
	final RewardsActivity activity;

	RewardsNoopCallback(final RewardsActivity rewardsActivity) {
		super();
		activity = rewardsActivity;
	}

	@Override
	public void onConfirm() {}

	@Override
	public void onCancel() {}
}
