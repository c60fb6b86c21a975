/*
 * A confirm dialog bound to a WxPayErrorTask host; its confirm and cancel callbacks both do
 * nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PinlunCallbackOne2 extends AbstractConfirmDialog {
    PinlunCallbackOne2(WxPayErrorTask host) {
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
