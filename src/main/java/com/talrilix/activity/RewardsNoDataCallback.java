/*
 * Callback for the generic failure dialog RewardsErrorUpdater shows when no server error applies.
 * Confirm and cancel run no extra code.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class RewardsNoDataCallback extends AbstractConfirmDialog {
	final RewardsErrorUpdater updater;

	RewardsNoDataCallback(final RewardsErrorUpdater rewardsErrorUpdater) {
		super();
		updater = rewardsErrorUpdater;
	}

	@Override
	public void onConfirm() {}

	@Override
	public void onCancel() {}
}
