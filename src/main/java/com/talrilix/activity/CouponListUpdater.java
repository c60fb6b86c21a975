/*
 * Refreshes the coupon list in DepositActivity after a load. It reads the CouponListNewResponse
 * stored in BusinessFactory, saves its count to preferences, binds a new CouponAdapter, and shows
 * either the list or the empty layout.
 */
package com.talrilix.activity;

import android.view.View;

import com.talrilix.adapter.CouponAdapter;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.CouponListNewResponse;
import com.talrilix.business.model.newCouponModel;

import java.util.List;

class CouponListUpdater implements Runnable {
    final DepositActivity activity;

    CouponListUpdater(DepositActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.dismissLoadingDialog();
        CouponListNewResponse result = (CouponListNewResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.CouponListNewResponse");
        // A missing response shows the empty layout, the same outcome as a list with zero items.
        if (result == null) {
            activity.pullRefreshList.setVisibility(View.GONE);
            activity.noCouponLayout.setVisibility(View.VISIBLE);
        } else {
            // commit writes DiscountCount synchronously before the list is bound.
            activity.preferences.edit().putInt("DiscountCount", result.getCount())
                    .commit();
            final List<newCouponModel> modeList = result.getNewCouponModels();
            // A fresh adapter is built on every load instead of updating the previous one.
            activity.couponAdapter = new CouponAdapter(activity, modeList);
            activity.listView.setAdapter(activity.couponAdapter);
            // One or more items show the pull-to-refresh list, while zero items show
            // noCouponLayout.
            if (modeList.size() != 0) {
                activity.pullRefreshList.setVisibility(View.VISIBLE);
                activity.noCouponLayout.setVisibility(View.GONE);
            } else {
                activity.pullRefreshList.setVisibility(View.GONE);
                activity.noCouponLayout.setVisibility(View.VISIBLE);
            }
        }

        // Runs on every path, so the pull-to-refresh indicator always stops.
        activity.pullRefreshList.onRefreshComplete();
    }
}
