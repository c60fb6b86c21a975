/*
 * Confirm dialog that OrderRefreshRunnable shows when the order response is null; confirm and
 * cancel do nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class OrderRefreshFailCallback extends AbstractConfirmDialog {

    final OrderRefreshRunnable owner;

     OrderRefreshFailCallback(OrderRefreshRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
