/*
 * Dialog shown when creating an order fails. Either button finishes the OrderStateActivity reached
 * through the parent OrderCreateListener, so the user always leaves the screen.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.customView.AbstractConfirmDialog;

class OrderCreateFailDialogListener extends AbstractConfirmDialog {

    final OrderCreateListener parent;

    OrderCreateFailDialogListener(OrderCreateListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        parent.activity.finish();
    }

    @Override
    public void onCancel() {
        parent.activity.finish();
    }
}
