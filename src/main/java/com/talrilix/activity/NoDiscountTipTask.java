/*
 * A confirm dialog that DiscountLoadRunnable2 shows when no coupons are available; both callbacks
 * do nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

//优惠券
class NoDiscountTipTask extends AbstractConfirmDialog {
    NoDiscountTipTask(DiscountLoadRunnable2 host) {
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
