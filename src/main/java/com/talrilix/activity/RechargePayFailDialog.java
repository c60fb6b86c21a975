/*
 * Dialog that RechargePayRunnable shows when a pay request fails; neither confirm nor cancel adds
 * any action.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class RechargePayFailDialog extends AbstractConfirmDialog {
    final RechargePayRunnable owner;

    RechargePayFailDialog(RechargePayRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
