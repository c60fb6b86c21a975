/*
 * Confirm dialog whose confirm and cancel actions are both empty; the stored activity reference is
 * never read.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class LoginEmptyCallback extends AbstractConfirmDialog {
    final UserLoginCheckActivity activity;

    LoginEmptyCallback(UserLoginCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
