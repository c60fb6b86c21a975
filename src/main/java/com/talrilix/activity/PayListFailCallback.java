/*
 * Confirm dialog that PayListLoader shows with the load-failure text; its handlers do nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PayListFailCallback extends AbstractConfirmDialog {
    final PayListLoader owner;

     PayListFailCallback(PayListLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
