/*
 * Confirm dialog bound to the price screen whose confirm and cancel callbacks are both empty, so
 * neither answer changes state here.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class OrderPriceExitDialog extends AbstractConfirmDialog {

    final OrderPriceActivity owner;

    OrderPriceExitDialog(OrderPriceActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

}
