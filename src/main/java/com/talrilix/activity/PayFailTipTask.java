/*
 * A confirm dialog that PayResultRunnable shows when the pay response is missing or failed; both
 * callbacks do nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

//支付
class PayFailTipTask extends AbstractConfirmDialog {
    PayFailTipTask(PayResultRunnable host) {
        activity = host;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

    final PayResultRunnable activity;

}
