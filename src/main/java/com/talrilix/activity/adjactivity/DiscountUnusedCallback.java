/*
 * Stores the unused-discount response in the shared appConfig, where FeeAboutCallback later reads
 * it to mark the estimate as discounted.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.activity.MainPageActivity;
import com.talrilix.api.DiscountApi;
import com.talrilix.okhttp.response.DiscountUnusedResponse;

/**
 * 优惠券监听
 */
class DiscountUnusedCallback implements DiscountApi.DiscountUnusedCallback {

    final MainPageActivity activity;

    DiscountUnusedCallback(MainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DiscountUnusedResponse discountUnusedResponse) {
        if (activity.isFinishing()) {
            return;
        }

        // There is no null check, so a null response replaces the stored one and FeeAboutCallback
        // then reports no discount.
        activity.appConfig.setDiscountResponse(discountUnusedResponse);
    }

    @Override
    public void onFailure(String msg) {
    }
}
