/*
 * A second confirm dialog bound to a WxPayErrorTask host; confirm and cancel both do nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PinlunCallbackTwo2 extends AbstractConfirmDialog {
    PinlunCallbackTwo2(WxPayErrorTask host) {
        activity = host;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
    }

    final WxPayErrorTask activity;

}
