/*
 * Dialog handler for the request_lose message that DepositCheckTask shows on a null response.
 * Confirm and cancel do nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class DepositNetworkLoseAction extends AbstractConfirmDialog {
    final DepositCheckTask task;

    DepositNetworkLoseAction(DepositCheckTask depositchecktask) {
        super();
        this.task = depositchecktask;
    }

    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }

}
