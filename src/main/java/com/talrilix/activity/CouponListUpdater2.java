/*
 * Applies a fetched coupon list to MapDrvActivity. It refreshes the sliding menu, then uses
 * couponIndex and the previous couponList to choose which coupon's code becomes recommendCode.
 * After a nonempty list, the recommend layout is shown only while the left menu reads "取消" and the
 * replace-call layout is hidden.
 */
package com.talrilix.activity;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.getCouponListResponse;
import com.talrilix.okhttp.model.DiscountModel;

import java.util.List;
import android.view.View;

/*************获取优惠券*************/
class CouponListUpdater2 implements Runnable {
	final MapDrvActivity activity;

	CouponListUpdater2(MapDrvActivity activity) {
		this.activity = activity;
	}

	public void run()
	{
		getCouponListResponse responseBean = (getCouponListResponse)BusinessFactory.getResponseBeanByName("com.talrilix.business.getCouponListResponse");
		if (responseBean == null) {
			return;
		}
		activity.refreshSlidingMenu();
		List<DiscountModel> couponses = responseBean.getcModels();
		// A null or empty list clears the selection and stores index 0. It hides recommendLayout
		// and shows feeArrow.
		if ((couponses == null) || (couponses.size() == 0)) {
			activity.couponList = null;

			activity.couponIndex = 0;
			activity.appData.setSelectedCoupon(activity.couponIndex);

			activity.recommendCode = "";
			activity.preferences.edit().putString("discountMoney", "").commit();
			activity.recommendLayout.setVisibility(View.GONE);
			activity.feeArrow.setVisibility(View.VISIBLE);
			activity.setTextSizeByTextLen(10);

			return;
		}
		// An index of -1 means no coupon is used: the list is kept, but the code and the stored
		// discountMoney are cleared.
		if (activity.couponIndex == -1)
		{
			activity.couponList = couponses;

			activity.recommendCode = "";
			activity.recommendCodeText.setText("不使用优惠券");
			activity.preferences.edit().putString("discountMoney", "").commit();
		}
		else if ((activity.couponList == null) || (activity.couponList.size() != couponses.size()) || (activity.couponList.size() <= activity.couponIndex))
		{
			// The index resets to 0 when there was no earlier list, when the size changed, or when
			// the index is out of range. For example, index 3 with a list of 3 falls back to the
			// first coupon.
			activity.couponIndex = 0;
			activity.appData.setSelectedCoupon(activity.couponIndex);

			activity.couponList = couponses;
			activity.recommendCode = activity.couponList.get(0).getDiscountCode();
		}
		else
		{
			// The size is unchanged and the index is in range, so the earlier choice is kept and
			// its code is read from the new list.
			activity.couponList = couponses;
			activity.recommendCode = activity.couponList.get(activity.couponIndex).getDiscountCode();
		}
		if ((activity.leftMenuText.getText().toString().equals("取消")) && (!activity.replaceCallLayout.isShown())) {
			activity.recommendLayout.setVisibility(View.VISIBLE);
			activity.feeArrow.setVisibility(View.GONE);
		}
		activity.setTextSizeByTextLen(50);
	}
}
