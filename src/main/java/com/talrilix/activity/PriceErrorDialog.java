/*
 * Dialog that PriceRetryRunnable uses to show the server's error comment; confirm and cancel add
 * no action.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PriceErrorDialog extends AbstractConfirmDialog {
    final PriceRetryRunnable owner;

    PriceErrorDialog(PriceRetryRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
