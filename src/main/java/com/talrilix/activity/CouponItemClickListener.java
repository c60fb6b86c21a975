/*
 * Handles a tap on a coupon row in SelectCouponActivity. It either chooses that coupon and closes
 * with its position, or, when the already selected row is tapped again, clears the choice and
 * stays open.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrilix.adapter.CouponAdapter2;

class CouponItemClickListener implements AdapterView.OnItemClickListener {
	final SelectCouponActivity activity;
	private final CouponAdapter2 adapter;

	CouponItemClickListener(final SelectCouponActivity selectCouponActivity, final CouponAdapter2 couponAdapter) {
		super();
		activity = selectCouponActivity;
		adapter = couponAdapter;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// With nothing cached yet, any row is chosen and returned as the result id with RESULT_OK.
		if (activity.appData.getSelectedCoupon() == -1) {
			activity.appData.setSelectedCoupon(position);
			adapter.setItemChecked(activity.couponList, position, true);
			final Intent intent = new Intent();
			intent.putExtra("id", position);
			activity.setResult(-1, intent);
			activity.finish();
		} else if (activity.selectedId != position) {
			activity.appData.setSelectedCoupon(position);
			adapter.setItemChecked(activity.couponList, position, true);
			final Intent data = new Intent();
			data.putExtra("id", position);
			activity.setResult(-1, data);
			activity.finish();
		} else {
			// The same row tapped again puts the cache back to -1, unchecks the row and redraws
			// the list, and the activity stays open.
			activity.appData.setSelectedCoupon(-1);
			adapter.setItemChecked(activity.couponList, position, false);
			adapter.notifyDataSetChanged();
		}
	}
}
