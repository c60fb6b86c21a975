/*
 * Confirm dialog that DiscountLoadRunnable shows when no usable response came back. Both of its
 * callbacks are empty, so neither button starts further work.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class DiscountFailDialog extends AbstractConfirmDialog {
    final DiscountLoadRunnable parent;

    DiscountFailDialog(DiscountLoadRunnable runnable) {
        parent = runnable;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

}
