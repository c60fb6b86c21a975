/*
 * Dialog callback that RechargeResponseRunnable uses to show the server's error comment. Neither
 * handler runs any code.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class RechargeErrorCallback extends AbstractConfirmDialog {
    final RechargeResponseRunnable parent;

    RechargeErrorCallback(RechargeResponseRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
