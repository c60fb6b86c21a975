/*
 * Dialog callback that RechargeResponseRunnable shows when no deposit response is stored. Both
 * handlers are empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class RechargeLoseCallback extends AbstractConfirmDialog {
    final RechargeResponseRunnable parent;

    RechargeLoseCallback(RechargeResponseRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
