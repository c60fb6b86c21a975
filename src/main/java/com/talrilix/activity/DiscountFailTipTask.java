/*
 * A confirm dialog that DiscountLoadRunnable2 shows when the coupon fetch fails; confirm and
 * cancel do nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

//优惠券
class DiscountFailTipTask extends AbstractConfirmDialog {
    DiscountFailTipTask(DiscountLoadRunnable2 host) {
        activity = host;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {

    }

    final DiscountLoadRunnable2 activity;

}
