/*
 * Callback for the pay-detail fetch-failure dialog. Confirm and cancel are both empty and start no
 * retry.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class ZsyhPayDetailFailCallback extends AbstractConfirmDialog {
    final ZsyhPayDetailTask owner;

    ZsyhPayDetailFailCallback(ZsyhPayDetailTask owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
