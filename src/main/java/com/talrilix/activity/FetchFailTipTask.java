/*
 * A confirm dialog that PayErrorRunnable shows with a generic fetch-failure text; both callbacks
 * do nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

//支付
class FetchFailTipTask extends AbstractConfirmDialog {
    FetchFailTipTask(PayErrorRunnable host) {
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
