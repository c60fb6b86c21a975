/*
 * Confirm dialog that WxPayResultRunnable2 shows when no usable response came back. Both callbacks
 * are empty, so neither button starts further work.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class WxPayFailDialog extends AbstractConfirmDialog {
    final WxPayResultRunnable2 parent;

    WxPayFailDialog(WxPayResultRunnable2 runnable) {
        parent = runnable;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

}
