package com.talrilix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives ACTION_CANCLE_FOR_COUPON, which the comment screens send once the order is paid or
 * finished. A coupon can no longer be applied then, so the picker closes without a result.
 */
class CouponCancelReceiver extends BroadcastReceiver {
	final SelectCouponPostActivity activity;

	CouponCancelReceiver(SelectCouponPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!activity.isFinishing()) {
			activity.finish();
		}
	}
}
