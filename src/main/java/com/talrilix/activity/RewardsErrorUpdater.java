/*
 * Runnable that ends the loading state after a failed rewards request and explains the failure in
 * a confirm dialog.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.GetRewardsResponse;

class RewardsErrorUpdater implements Runnable {
	final RewardsActivity activity;

	RewardsErrorUpdater(final RewardsActivity rewardsActivity) {
		super();
		activity = rewardsActivity;
	}

	@Override
	public void run() {
		activity.dismissLoadingDialog();
		final GetRewardsResponse responseBeanByName = (GetRewardsResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.GetRewardsResponse");
		// Only a cached response with a nonzero code has a server comment to show. A null response
		// or code 0 falls through to the generic text.
		if (responseBeanByName != null && responseBeanByName.getErrorCode() != 0) {
			new RewardsErrorCallback(this).showConfirmDialog(activity, responseBeanByName.getErrorComment());
			return;
		}
		new RewardsNoDataCallback(this).showConfirmDialog(activity, activity.getResources().getString(
			R.string.get_data_fail));
	}
}
