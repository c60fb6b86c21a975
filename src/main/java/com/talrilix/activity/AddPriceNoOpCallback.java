/*
 * Confirm-dialog callback for the add-price flow. Both handlers are empty, so neither choice sets
 * off any follow-up action.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class AddPriceNoOpCallback extends AbstractConfirmDialog {
    final PayProduceRunnable owner;

    AddPriceNoOpCallback(PayProduceRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
