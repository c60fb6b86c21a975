/*
 * Confirm dialog that WxPayResultRunnable3 shows with the load-failure text; confirm and cancel do
 * nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class WxPayFailCallback extends AbstractConfirmDialog {
    final WxPayResultRunnable3 owner;

     WxPayFailCallback(WxPayResultRunnable3 owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
