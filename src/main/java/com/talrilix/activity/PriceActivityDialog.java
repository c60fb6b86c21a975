/*
 * Confirm dialog tied to the price screen; its confirm and cancel callbacks take no action of
 * their own.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PriceActivityDialog extends AbstractConfirmDialog {
    final PriceActivity activity;

    PriceActivityDialog(PriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
