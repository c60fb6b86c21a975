/*
 * Dialog callback that CouponResponseRunnable uses when no coupon response is stored. Confirm and
 * cancel run no code.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class CouponErrorDialogCallback extends AbstractConfirmDialog {
    final CouponResponseRunnable parent;

    CouponErrorDialogCallback(CouponResponseRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
