/*
 * Dialog handler for the error comment shown by DepositCheckTask. Its confirm and cancel handlers
 * are both empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class DepositErrorDialogAction extends AbstractConfirmDialog {
    final DepositCheckTask task;

    DepositErrorDialogAction(DepositCheckTask depositchecktask) {
        super();
        this.task = depositchecktask;
    }

    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }

}
