/*
 * Dialog callback that DepositResponseRunnable uses to show the comment for a nonzero error code.
 * Both handlers are empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class DepositErrorCallback extends AbstractConfirmDialog {
    final DepositResponseRunnable parent;

    DepositErrorCallback(DepositResponseRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
