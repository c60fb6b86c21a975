/*
 * Callbacks for the dialog that shows the server's error comment from OrderStatusLoadRunnable;
 * both buttons run no code here.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class StatusLoadErrorDialogListener extends AbstractConfirmDialog {

    StatusLoadErrorDialogListener(OrderStatusLoadRunnable parent) {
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
