/*
 * Receives the outcome of a coupon-use request. Any onResult call, whatever its boolean, commits
 * the staged selectedDiscount as the usable one, and a failure shows the error text.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.api.DiscountApi;

class DiscountResultListener implements DiscountApi.DiscountUseCallback {

    final DiscountChooseAcitivty activity;

    DiscountResultListener(DiscountChooseAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result) {
        activity.usableDiscount = activity.selectedDiscount;
    }

    @Override
    public void onFailure(String errorMsg) {
        activity.showMessage(errorMsg);
    }
}
