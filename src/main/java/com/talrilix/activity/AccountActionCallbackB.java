/*
 * Confirm dialog that keeps an account click listener given at construction; neither confirm nor
 * cancel runs any code.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class AccountActionCallbackB extends AbstractConfirmDialog {

    final MyAccountActivity.AccountClickListener callback;

    AccountActionCallbackB( MyAccountActivity.AccountClickListener callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }



}
