/*
 * Runnable that ends the loading state after a coupon request and shows its outcome on
 * SelectCouponPostActivity in a confirm dialog.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.UseDiscontResponse;

class UseDiscountErrorHandler implements Runnable {
	final SelectCouponPostActivity activity;

	UseDiscountErrorHandler(final SelectCouponPostActivity selectCouponPostActivity) {
		super();
		activity = selectCouponPostActivity;
	}

	@Override
	public void run() {
		activity.dismissLoadingDialog();
		final UseDiscontResponse responseBeanByName = (UseDiscontResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.UseDiscontResponse");
		// A nonzero code shows the server comment, falling back to the generic failure text when
		// that comment is empty.
		if (responseBeanByName != null && responseBeanByName.getErrorCode() != 0) {
			new UseDiscountErrorDialogCallback(this).showConfirmDialog(activity, responseBeanByName.getErrorComment().isEmpty()
				? activity.getResources().getString(R.string.get_data_fail) : responseBeanByName.getErrorComment());
		} else {
			// Reached for a null response or for code 0. A null response shows the generic text,
			// and code 0 shows the response's own comment.
			new UseDiscountSuccessCallback(this).showConfirmDialog(activity, responseBeanByName != null
				? responseBeanByName.getErrorComment() : activity.getResources().getString(R.string.get_data_fail));
		}
	}
}
