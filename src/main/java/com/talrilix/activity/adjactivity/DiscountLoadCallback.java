/*
 * Loads the coupon shown on OrderStateActivity. A reply with a discount shows it; a null reply, or
 * one without a discount, shows the no-coupon label. Failures are ignored.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.api.DiscountApi;
import com.talrilix.okhttp.response.DiscountUsedAndUnusedResponse;

class DiscountLoadCallback implements DiscountApi.DiscountUsedAndUnusedCallback{
    private final OrderStateActivity owner;

    DiscountLoadCallback(OrderStateActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(DiscountUsedAndUnusedResponse response) {
        if (owner.isFinishing()) {
            return;
        }
        if (response == null || response.getDiscount() == null) {
            owner.updateDiscount(null, "暂无可用优惠券");

        } else {
            owner.updateDiscount(response.getDiscount(), "");

        }
        // Stored after the view update, so discountResponse becomes null when the reply is null.
        owner.discountResponse = response;

    }

    @Override
    public void onFailure(String message) {

    }
}
