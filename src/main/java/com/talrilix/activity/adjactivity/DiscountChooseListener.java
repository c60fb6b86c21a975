/*
 * Applies the coupon picked in DiscountChooseView to OrderStateActivity. The pick, or null for
 * none, is stored on discountResponse and passed to updateDiscount: with an empty label when a
 * coupon is picked, or a no-coupon label when it is null.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.okhttp.model.DiscountModel;
import com.talrilix.widget.DiscountChooseView;
import com.umeng.analytics.MobclickAgent;

class DiscountChooseListener implements DiscountChooseView.OnDiscountSelectedListener {
    private final OrderStateActivity owner;

    DiscountChooseListener(OrderStateActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onDiscountSelected(DiscountModel discount) {
        owner.discountResponse.setDiscount(discount);
        if (discount != null) {
            // The picked coupon leaves the list of remaining choices held by discountResponse.
            owner.discountResponse.getListDiscount().remove(discount);
            owner.updateDiscount(discount, "");

        } else {
            MobclickAgent.onEvent(owner, "appointing_coupon_nonuse");
            owner.updateDiscount(discount, "未选择优惠券 >");

        }
    }
}
