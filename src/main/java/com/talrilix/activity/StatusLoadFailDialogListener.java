/*
 * Callbacks for the generic failure dialog shown by OrderStatusLoadRunnable; confirming and
 * cancelling both run no code here.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class StatusLoadFailDialogListener extends AbstractConfirmDialog {
    StatusLoadFailDialogListener(OrderStatusLoadRunnable parent) {
        this.parent = parent;
    }

    final OrderStatusLoadRunnable parent;

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }
}
