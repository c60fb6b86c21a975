/*
 * Confirm dialog held by an OrderPriceLoadRunnable; both its confirm and cancel callbacks are
 * empty, so neither answer changes state here.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class RyNoopCloseListener extends AbstractConfirmDialog {

    final OrderPriceLoadRunnable owner;

    RyNoopCloseListener(OrderPriceLoadRunnable activity) {
        this.owner = activity;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

}
