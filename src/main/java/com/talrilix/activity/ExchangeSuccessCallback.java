/*
 * Success-dialog callback for a code exchange. Confirming clears the code input in
 * DepositActivity, and cancel does nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class ExchangeSuccessCallback extends AbstractConfirmDialog {
    final DepositResponseRunnable parent;

    ExchangeSuccessCallback(DepositResponseRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        parent.activity.codeInput.setText("");
    }

    @Override
    public void onCancel() {
    }
}
