/*
 * Runnable that applies the result of a coupon request on SelectCouponPostActivity. Code 200
 * either deselects the coupon or returns it to the caller, and anything else shows a failure
 * dialog.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.util.Log;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.UseDiscontResponse;

class UseDiscountResultHandler implements Runnable {
	final SelectCouponPostActivity activity;

	UseDiscountResultHandler(final SelectCouponPostActivity selectCouponPostActivity) {
		super();
		activity = selectCouponPostActivity;
	}

	@Override
	public void run() {
		final UseDiscontResponse responseBeanByName = (UseDiscontResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.UseDiscontResponse");
		activity.dismissLoadingDialog();
		// Success here is code 200, not 0 as in the other handlers. PostCouponItemClickListener
		// passes -2 to requestUseCoupon when the selected row is tapped again.
		if (responseBeanByName != null && responseBeanByName.getErrorCode() == 200) {
			// -2 means the already selected coupon was clicked again, so it is deselected
			if (activity.lastId == -2) {
				activity.appData.setSelectedCoupon(-1);
				// Unchecks the row still held in selectedId before resetting it to -1, so the
				// reset on the next line must stay after this call.
				activity.couponAdapter.setItemChecked(activity.couponList, activity.selectedId, false);
				activity.selectedId = -1;
			} else {
				// Returns RESULT_OK with the chosen position and the activity's couponCode, then
				// closes the picker.
				final Intent intent = new Intent();
				intent.putExtra("id", activity.lastId);
				intent.putExtra("discountcode", activity.couponCode);
				Log.v("dasdaseeeee", "sadsda");
				activity.setResult(-1, intent);
				activity.finish();
			}
		} else {
			// Failure covers a null response or any code other than 200. A null response shows the
			// generic failure text.
			new UseDiscountErrorCallback(this).showConfirmDialog(activity, responseBeanByName != null
				? responseBeanByName.getErrorComment() : activity.getResources().getString(R.string.get_data_fail));
		}
	}
}
