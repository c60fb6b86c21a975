package com.talrilix.util;

import android.content.Context;

import com.talrilix.okhttp.model.DiscountModel;

/**
 * Coupon texts.
 */
public class DiscountUtils {

    /** The coupon as one line: its amount and kind, e.g. "10元优惠券"; an unknown kind gives its remark. */
    public static String getDiscountText(Context context, DiscountModel discount) {
        switch (discount.getDiscountType()) {
            case 0:
                return discount.getMoney() + "元优惠券";
            case 1:
                return discount.getMoney() + "公里里程券";
            case 2:
                return discount.getMoney() + "折券";
            case 3:
                return discount.getMoney() + "元特价券";
            default:
                return discount.getRemark();
        }
    }
}
