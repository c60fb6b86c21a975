/*
 * Dialog callback that DiscountErrorRunnable uses for the generic failure text. Confirm and cancel
 * both run no code.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class DiscountFetchFailCallback extends AbstractConfirmDialog {
    final DiscountErrorRunnable parent;

    DiscountFetchFailCallback(DiscountErrorRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
