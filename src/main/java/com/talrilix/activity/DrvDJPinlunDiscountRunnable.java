/*
 * Runs after a discount lookup for DrvDJPinlunActivity. It builds the coupon list from the stored
 * GetDiscountResponse. When the list has coupons, it opens SelectCouponPostActivity for a result,
 * passing the list and the order id; otherwise it shows a no-discount dialog.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.GetDiscountResponse;

import java.util.ArrayList;

class DrvDJPinlunDiscountRunnable implements Runnable {
    final DrvDJPinlunActivity activity;

    DrvDJPinlunDiscountRunnable(DrvDJPinlunActivity activity) {
        this.activity = activity;
    }

    public void run() {
        GetDiscountResponse response = (GetDiscountResponse) BusinessFactory
                .getResponseBeanByName("com.talrilix.business.GetDiscountResponse");
        // A missing response or error code 0 ends here with the generic failure dialog.
        if (response == null || response.getErrorCode() == 0) {
            activity.dismissLoadingDialog();
            new DiscountDataFailCallback(this).showConfirmDialog(activity, activity.getResources().getString(R.string.get_data_fail));
        } else {
            // The list starts empty so the size check below holds even when the server sends no
            // list.
            activity.couponList = new ArrayList<>();
            // With a default discount, mergeCoupon combines it with the list and selection index 0
            // is stored. Without one, the selection becomes -1 and a non-empty list is used as is.
            if (response.getDiscount() != null) {
                activity.couponList = activity.mergeCoupon(response.getDiscount(), response.getDiscountList());
                activity.appData.setSelectedCoupon(0);
            } else {
                activity.appData.setSelectedCoupon(-1);
                if (response.getDiscountList() != null
                        && response.getDiscountList().size() > 0) {
                    activity.couponList = response.getDiscountList();
                }
            }

            // The static isActive flag stops a second selection screen from opening. It is set to
            // true right after the start, so two quick responses open only one screen.
            if (activity.couponList.size() > 0 && !SelectCouponPostActivity.isActive) {
                Intent intent = new Intent(activity,
                        SelectCouponPostActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("list", activity.couponList);
                b.putString("orderid", activity.order
                        .getOrderId());
                intent.putExtras(b);
                activity.startActivityForResult(intent, DrvDJPinlunActivity.couponRequestCode);
                SelectCouponPostActivity.isActive = true;
            } else {
                new DiscountEmptyCallback(this).showConfirmDialog(activity, activity.getResources().getString(R.string.no_discount));
            }
            // The loading dialog is dismissed on this branch after either outcome.
            activity.dismissLoadingDialog();
        }
        Log.v("dasdasd", "dsdadasdas");
    }
}
