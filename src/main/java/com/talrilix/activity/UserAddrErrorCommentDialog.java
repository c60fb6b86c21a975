/*
 * Confirm dialog that UserAddrErrorRunnable shows with the server's error comment. Its confirm and
 * cancel callbacks take no action.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class UserAddrErrorCommentDialog extends AbstractConfirmDialog {

    final UserAddrErrorRunnable userAddrErrorRunnable;

    UserAddrErrorCommentDialog(UserAddrErrorRunnable userAddrErrorRunnable) {
        this.userAddrErrorRunnable = userAddrErrorRunnable;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }

}
