/*
 * Dialog the reward fetch task shows with the generic load-failure text; confirm and cancel both
 * do nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PayRewardFetchFailDialog extends AbstractConfirmDialog {

    final PayRewardFetchTask owner;

    PayRewardFetchFailDialog(PayRewardFetchTask activity) {
        this.owner = activity;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

}
