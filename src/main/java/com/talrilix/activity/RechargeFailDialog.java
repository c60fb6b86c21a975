/*
 * Dialog that RechargeResultRunnable uses for the generic fail text; neither confirm nor cancel
 * adds any action.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class RechargeFailDialog extends AbstractConfirmDialog {
    final RechargeResultRunnable owner;

    RechargeFailDialog(RechargeResultRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
