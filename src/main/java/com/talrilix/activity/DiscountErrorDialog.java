/*
 * Confirm dialog that DiscountLoadRunnable shows with a server error comment. Its confirm and
 * cancel callbacks are empty, so neither button starts further work.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class DiscountErrorDialog extends AbstractConfirmDialog {
    final DiscountLoadRunnable parent;

    DiscountErrorDialog(DiscountLoadRunnable runnable) {
        parent = runnable;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

}
