/*
 * Confirm dialog for a successful deposit. Confirming calls the activity's handleBack through the
 * owning runnable; cancel does nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class DepositSuccessCallback extends AbstractConfirmDialog {
    final DepositRunnable owner;

     DepositSuccessCallback(DepositRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.activity.handleBack();
    }

    @Override
    public void onCancel() {
    }
}
