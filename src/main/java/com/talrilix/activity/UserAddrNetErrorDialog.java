/*
 * Confirm dialog that UserAddrErrorRunnable shows when no response bean is present. Its confirm
 * and cancel callbacks take no action.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class UserAddrNetErrorDialog extends AbstractConfirmDialog {

    final UserAddrErrorRunnable userAddrErrorRunnable;

    UserAddrNetErrorDialog(UserAddrErrorRunnable userAddrErrorRunnable) {
        this.userAddrErrorRunnable = userAddrErrorRunnable;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }

}
