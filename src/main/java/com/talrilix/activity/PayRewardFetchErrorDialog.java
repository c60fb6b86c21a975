/*
 * Dialog the reward fetch task shows with the server's error comment; its confirm and cancel
 * callbacks are empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PayRewardFetchErrorDialog extends AbstractConfirmDialog {

    final PayRewardFetchTask owner;

    PayRewardFetchErrorDialog(PayRewardFetchTask activity) {
        this.owner = activity;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

}
