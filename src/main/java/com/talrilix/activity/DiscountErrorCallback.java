/*
 * Dialog callback that DiscountErrorRunnable uses to show the server's error comment. Both
 * handlers are empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class DiscountErrorCallback extends AbstractConfirmDialog {
    final DiscountErrorRunnable parent;

    DiscountErrorCallback(DiscountErrorRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
