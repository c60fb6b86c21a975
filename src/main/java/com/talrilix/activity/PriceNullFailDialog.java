/*
 * Dialog that PriceRetryRunnable shows when no PriceResponse is stored; confirm and cancel add no
 * action.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PriceNullFailDialog extends AbstractConfirmDialog {
    final PriceRetryRunnable owner;

    PriceNullFailDialog(PriceRetryRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
