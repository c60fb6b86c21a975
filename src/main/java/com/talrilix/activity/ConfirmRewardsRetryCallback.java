/*
 * Callback for the dialog ConfirmRewardsClickListener shows when the cached rewards response or
 * its limit time is missing. Confirm and cancel run no extra code.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class ConfirmRewardsRetryCallback extends AbstractConfirmDialog {
	final ConfirmRewardsClickListener clickListener;

	ConfirmRewardsRetryCallback(final ConfirmRewardsClickListener confirmRewardsClickListener) {
		super();
		clickListener = confirmRewardsClickListener;
	}

	@Override
	public void onConfirm() {}

	@Override
	public void onCancel() {}
}
