/*
 * Dialog handler for the get_data_fail message that DepositResponseTask shows when no response
 * arrived. Both handlers are empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class DepositFailAction extends AbstractConfirmDialog {
    final DepositResponseTask task;

    DepositFailAction(DepositResponseTask depositresponsetask) {
        super();
        this.task = depositresponsetask;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
