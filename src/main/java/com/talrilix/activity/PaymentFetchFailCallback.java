/*
 * Dialog callback that PaymentDetailRunnable uses for a failed fetch. Its confirm and cancel
 * handlers are both empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PaymentFetchFailCallback extends AbstractConfirmDialog {
    final PaymentDetailRunnable parent;

    PaymentFetchFailCallback(PaymentDetailRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
