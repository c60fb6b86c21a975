/*
 * Callback for the dialog RewardsErrorUpdater shows with the server's error comment. Confirm and
 * cancel run no extra code.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class RewardsErrorCallback extends AbstractConfirmDialog {
	final RewardsErrorUpdater updater;

	RewardsErrorCallback(final RewardsErrorUpdater rewardsErrorUpdater) {
		super();
		updater = rewardsErrorUpdater;
	}

	@Override
	public void onConfirm() {}

	@Override
	public void onCancel() {}
}
