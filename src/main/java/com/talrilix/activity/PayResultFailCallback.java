/*
 * Confirm dialog that PayResultRunnable2 shows with the load-failure text; confirm and cancel do
 * nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PayResultFailCallback extends AbstractConfirmDialog {
    final PayResultRunnable2 owner;

     PayResultFailCallback(PayResultRunnable2 owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
