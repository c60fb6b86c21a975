/*
 * Confirm dialog that DepositRunnable uses to show the server's error comment; confirm and cancel
 * run no code.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class DepositErrorCallback2 extends AbstractConfirmDialog {
    final DepositRunnable owner;

     DepositErrorCallback2(DepositRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
