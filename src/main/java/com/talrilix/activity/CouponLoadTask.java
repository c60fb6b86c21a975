/*
 * Shows a coupon once the coupon list loads. With no response or an empty list, the field only
 * gets the usecoupons hint.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.CouponListResponse;

class CouponLoadTask implements Runnable {
    final PostOrderActivity activity;

    CouponLoadTask(PostOrderActivity postorderactivity) {
        super();
        this.activity = postorderactivity;
    }

    public void run() {
        activity.dismissLoadingDialog();
        CouponListResponse response = (CouponListResponse) BusinessFactory
                .getResponseBeanByName("com.talrilix.business.CouponListResponse");

        if (response == null) {
            activity.recommendCodeText.setHint(activity
                    .getResString(R.string.usecoupons));
        } else {
            activity.coupons = response.getcModels();
            if (activity.coupons.size() == 0) {
                activity.recommendCodeText.setHint(activity
                        .getResString(R.string.usecoupons));
            } else {
                // Only the first coupon is used. Its code becomes recommendCode and its amount is
                // shown; for example, money 10 gives ￥10 followed by the discount_coupon text.
                activity.recommendCode = activity.coupons.get(0).getYouhuima();
                activity.recommendCodeText.setText("￥"
                        + activity.coupons.get(0).getMoney()
                        + activity.getResString(R.string.discount_coupon));
            }

        }
    }

}
