/*
 * Runnable that ends the loading state after a failed order post and tells the user why. It uses
 * the cached order response's error comment when there is one, and a generic failure text
 * otherwise.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.postOrderResponse;

class PostOrderErrorHandler implements Runnable {
	final RewardsActivity activity;

	PostOrderErrorHandler(final RewardsActivity rewardsActivity) {
		super();
		activity = rewardsActivity;
	}

	@Override
	public void run() {
		activity.dismissLoadingDialog();
		final postOrderResponse responseBeanByName = (postOrderResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.postOrderResponse");
		// Skips both dialogs while the activity is finishing, so no dialog is attached to an
		// activity that is closing.
		if (!activity.isFinishing()) {
			if (responseBeanByName != null && responseBeanByName.getErrorComment() != null) {
				new PostOrderErrorDialogCallback(this).showConfirmDialog(activity, responseBeanByName.getErrorComment());
				return;
			}
			new PostOrderNoDataCallback(this).showConfirmDialog(activity,
				activity.getResources().getString(R.string.get_data_fail));
		}
	}
}
