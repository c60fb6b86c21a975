/*
 * Confirm dialog that OrderRefreshRunnable uses to show a non-empty error comment from the order
 * response; its handlers run no code.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class OrderRefreshErrorCallback extends AbstractConfirmDialog {

    final OrderRefreshRunnable owner;

     OrderRefreshErrorCallback(OrderRefreshRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }

}
