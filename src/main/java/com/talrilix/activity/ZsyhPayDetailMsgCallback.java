/*
 * Callback for the dialog that shows the server's pay-detail message. Both handlers are empty and
 * do nothing further.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class ZsyhPayDetailMsgCallback extends AbstractConfirmDialog {
    final ZsyhPayDetailTask owner;

    ZsyhPayDetailMsgCallback(ZsyhPayDetailTask owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
