/*
 * Dialog the pay-way task shows when no pay-way response was read; its confirm and cancel
 * callbacks are empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PayRewardPaywayErrorDialog extends AbstractConfirmDialog {

    final PayRewardPaywayTask owner;

    PayRewardPaywayErrorDialog(PayRewardPaywayTask activity) {
        this.owner = activity;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

}
