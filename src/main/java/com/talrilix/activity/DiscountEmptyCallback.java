/*
 * Dialog callback that DrvDJPinlunDiscountRunnable shows when no coupons are available. Both
 * handlers are empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class DiscountEmptyCallback extends AbstractConfirmDialog {
    final DrvDJPinlunDiscountRunnable parent;

    DiscountEmptyCallback(DrvDJPinlunDiscountRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
