/*
 * Callback for the dialog ConfirmRewardsClickListener shows when more than three orders are saved.
 * Confirm and cancel run no extra code.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class ConfirmRewardsMaxDialogCallback extends AbstractConfirmDialog {
	final ConfirmRewardsClickListener clickListener;

	ConfirmRewardsMaxDialogCallback(final ConfirmRewardsClickListener confirmRewardsClickListener) {
		super();
		clickListener = confirmRewardsClickListener;
	}

	@Override
	public void onConfirm() {}

	@Override
	public void onCancel() {}
}
