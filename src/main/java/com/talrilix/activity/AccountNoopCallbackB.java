/*
 * Confirm dialog tied to the account activity; its confirm and cancel handlers are both empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class AccountNoopCallbackB extends AbstractConfirmDialog {
    final MyAccountActivity activity;

     AccountNoopCallbackB(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
