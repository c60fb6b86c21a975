/*
 * Confirm dialog that WxPayResultRunnable2 shows with a server error comment. Both callbacks are
 * empty, so neither button starts further work.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class WxPayErrorDialog extends AbstractConfirmDialog {
    final WxPayResultRunnable2 parent;

    WxPayErrorDialog(WxPayResultRunnable2 runnable) {
        parent = runnable;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

}
