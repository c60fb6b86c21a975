/*
 * Callback for the failure dialog RewardsDataUpdater shows when the rewards data cannot be used.
 * Confirm and cancel run no extra code.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class RewardsFetchFailCallback extends AbstractConfirmDialog {
	final RewardsDataUpdater fetcher;

	RewardsFetchFailCallback(final RewardsDataUpdater rewardsDataUpdater) {
		super();
		fetcher = rewardsDataUpdater;
	}

	@Override
	public void onConfirm() {}

	@Override
	public void onCancel() {}
}
