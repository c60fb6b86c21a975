/*
 * A confirm dialog that PayErrorRunnable shows with the server's error comment; both callbacks do
 * nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

//支付
class PayErrorTipTask extends AbstractConfirmDialog {
    PayErrorTipTask(PayErrorRunnable host) {
        activity = host;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

    final PayErrorRunnable activity;

}
