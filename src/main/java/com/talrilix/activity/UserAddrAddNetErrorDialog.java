/*
 * Confirm dialog that UserAddrAddRunnable shows when no response bean is present. Its confirm and
 * cancel callbacks take no action.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class UserAddrAddNetErrorDialog extends AbstractConfirmDialog {

    final UserAddrAddRunnable userAddrAddRunnable;

    UserAddrAddNetErrorDialog(UserAddrAddRunnable userAddrAddRunnable) {
        this.userAddrAddRunnable = userAddrAddRunnable;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }

}
