/*
 * Confirm-dialog handler whose confirm button calls cancelCoupon on the owning
 * SelectCouponPostActivity, while its cancel button does nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class CouponDialogCallback extends AbstractConfirmDialog {
    final SelectCouponPostActivity activity;

    CouponDialogCallback(SelectCouponPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.cancelCoupon();
    }

    @Override
    public void onCancel() {
    }
}
