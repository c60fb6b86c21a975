/*
 * Confirm dialog the price load task shows with a server error comment; its confirm and cancel
 * callbacks do nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class OrderPriceErrorDialog extends AbstractConfirmDialog {

    final OrderPriceLoadTask owner;

    OrderPriceErrorDialog(OrderPriceLoadTask activity) {
        this.owner = activity;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

}
