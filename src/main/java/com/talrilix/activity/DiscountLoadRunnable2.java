/*
 * Runs against a DrvPinlunActivity and turns the GetDiscountResponse stored in BusinessFactory
 * into the activity's coupon list. It then either opens SelectCouponPostActivity for a result or
 * shows a no-discount dialog. The response is looked up by class name, so a request must have
 * stored it before run() is called. The list and the selected-coupon index are written straight
 * into the activity's shared fields.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.GetDiscountResponse;

import java.util.ArrayList;

//优惠券
class DiscountLoadRunnable2 implements Runnable {

    DiscountLoadRunnable2(DrvPinlunActivity host) {
        activity = host;
    }

    @Override
    public void run() {
        // Skips all work once the activity is finishing, so no dialog or screen is started on a
        // closing host.
        if (!activity.isFinishing()) {
            GetDiscountResponse discountResponse = (GetDiscountResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.GetDiscountResponse");
            // A present response with a non-zero error code takes the coupon path. A missing
            // response or code 0 shows the fetch-failure dialog instead.
            if (null != discountResponse && discountResponse.getErrorCode() != 0) {
                activity.couponList = new ArrayList<>();

                // When a single discount is present, it is merged with the list and selection
                // index 0 is stored. Otherwise -1 marks no selection, and the list is used only
                // when it is non-empty.
                if (discountResponse.getDiscount() != null) {
                    activity.couponList = DrvPinlunActivity.mergeCoupons(activity,
                            discountResponse.getDiscount(),
                            discountResponse.getDiscountList());
                    activity.appData.setSelectedCoupon(0);
                } else {
                    activity.appData.setSelectedCoupon(-1);
                    if (discountResponse.getDiscountList() != null
                            && discountResponse.getDiscountList().size() > 0) {
                        activity.couponList = discountResponse.getDiscountList();
                    }
                }
                // The static isActive flag keeps a second picker from opening while one is already
                // up. It is set right after the launch.
                if (activity.couponList.size() > 0 && !SelectCouponPostActivity.isActive) {
                    Intent intent = new Intent(activity, SelectCouponPostActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", activity.couponList);
                    bundle.putString("orderid",activity.getIntent().getStringExtra("OrderId"));
                    intent.putExtras(bundle);
                    activity.startActivityForResult(intent, DrvPinlunActivity.couponRequestCode);
                    SelectCouponPostActivity.isActive = true;
                } else {
                    NoDiscountTipTask task = new NoDiscountTipTask(this);
                    task.showConfirmDialog(activity,
                            activity.getResources().getString(R.string.no_discount));
                }
                // The loading dialog is closed in both outcomes, after the picker or tip has been
                // started.
                activity.dismissLoadingDialog();
            } else {
                activity.dismissLoadingDialog();
                DiscountFailTipTask task = new DiscountFailTipTask(this);
                task.showConfirmDialog(activity,
                        activity.getResources().getString(R.string.get_data_fail));
            }
            Log.v("dasdasd", "dsdadasdas");
        }

    }

    final DrvPinlunActivity activity;
}
