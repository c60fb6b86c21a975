package com.talrilix.activity;

import android.view.View;
import android.widget.AdapterView;

import com.talrilix.okhttp.model.DiscountModel;

import java.util.List;

/**
 * Coupon pick on SelectCouponPostActivity. Each tap sends a use-coupon request instead of closing
 * the screen.
 */
class PostCouponItemClickListener implements AdapterView.OnItemClickListener {
	final SelectCouponPostActivity activity;
	private final List discountList;

	PostCouponItemClickListener(final SelectCouponPostActivity selectCouponPostActivity, final List discountList) {
		super();
		activity = selectCouponPostActivity;
		this.discountList = discountList;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// A pick of a row other than the cached one checks the row. Tapping the cached row again
		// unchecks it. Either way the cache stores position.
		if (activity.appData.getSelectedCoupon() != position) {
			activity.appData.setSelectedCoupon(position);
			activity.couponAdapter.setItemChecked(activity.couponList, position, true);
		} else {
			activity.appData.setSelectedCoupon(position);
			activity.couponAdapter.setItemChecked(activity.couponList, position, false);
		}
		// Tapping the current selectedId sends -2 with an empty code, which the result handler
		// treats as deselection.
		if (position == activity.selectedId) {
			activity.requestUseCoupon(-2, "", activity.orderId);
			return;
		}
		activity.selectedId = position;
		// discountList must hold an entry at position.
		activity.requestUseCoupon(position, ((DiscountModel) discountList.get(position)).getDiscountCode(), activity.orderId);
	}
}
