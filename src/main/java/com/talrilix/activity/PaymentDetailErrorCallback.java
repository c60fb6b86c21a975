/*
 * Callback for the payment-detail failure dialog. Both handlers are empty, so acknowledging the
 * message starts no retry.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PaymentDetailErrorCallback extends AbstractConfirmDialog {
    final PaymentDetailLoadTask owner;

    PaymentDetailErrorCallback(PaymentDetailLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
