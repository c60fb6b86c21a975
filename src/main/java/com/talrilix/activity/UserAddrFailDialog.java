/*
 * Confirm dialog that UserAddrAddRunnable shows when the reply is not a success. Its confirm and
 * cancel callbacks take no action.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class UserAddrFailDialog extends AbstractConfirmDialog {

    final UserAddrAddRunnable userAddrAddRunnable;

    UserAddrFailDialog(UserAddrAddRunnable userAddrAddRunnable) {
        this.userAddrAddRunnable = userAddrAddRunnable;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }

}
