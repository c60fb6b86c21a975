/*
 * Dialog callback that DepositResponseRunnable shows when no deposit response is stored. Its
 * confirm and cancel handlers are empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class DepositDataFailCallback extends AbstractConfirmDialog {
    final DepositResponseRunnable parent;

    DepositDataFailCallback(DepositResponseRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
