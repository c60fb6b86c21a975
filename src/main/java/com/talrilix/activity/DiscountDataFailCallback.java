/*
 * Dialog callback that DrvDJPinlunDiscountRunnable uses for a failed discount fetch. Its confirm
 * and cancel handlers are empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class DiscountDataFailCallback extends AbstractConfirmDialog {
    final DrvDJPinlunDiscountRunnable parent;

    DiscountDataFailCallback(DrvDJPinlunDiscountRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
