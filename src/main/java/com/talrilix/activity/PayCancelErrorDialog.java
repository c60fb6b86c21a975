/*
 * Dialog the cancel task shows when no cancel response was read; its confirm and cancel callbacks
 * are empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PayCancelErrorDialog extends AbstractConfirmDialog {

    final PayCancelGrabTask owner;

    PayCancelErrorDialog(PayCancelGrabTask activity) {
        this.owner = activity;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

}
