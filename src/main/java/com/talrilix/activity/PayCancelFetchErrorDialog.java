/*
 * Dialog the cancel result task shows when no response could be read; its confirm and cancel
 * callbacks are empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PayCancelFetchErrorDialog extends AbstractConfirmDialog {

    final PayCancelResultTask owner;

    PayCancelFetchErrorDialog(PayCancelResultTask activity) {
        this.owner = activity;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

}
