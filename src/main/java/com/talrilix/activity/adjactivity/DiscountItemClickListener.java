/*
 * Toggles the coupon used for the activity's order. Tapping the coupon already in use sends an
 * empty code to drop it, and any other tap requests that coupon's code.
 */
package com.talrilix.activity.adjactivity;

import android.view.View;
import android.widget.AdapterView;

import com.talrilix.okhttp.model.DiscountModel;

class DiscountItemClickListener implements AdapterView.OnItemClickListener {
    final DiscountChooseAcitivty activity;

    DiscountItemClickListener(DiscountChooseAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        DiscountModel discount = (DiscountModel) adapterView.getItemAtPosition(position);
        //相同优惠券除掉
        if (activity.usableDiscount != null
                && discount.getDiscountCode().equals(activity.usableDiscount.getDiscountCode())) {
            // selectedDiscount only holds the choice here; DiscountResultListener copies it into
            // usableDiscount after the request reports back.
            activity.selectedDiscount = null;
            activity.requestDiscountUse("", activity.orderId);
        } else {
            activity.selectedDiscount = discount;
            activity.requestDiscountUse(discount.getDiscountCode(), activity.orderId);
        }
    }

}
