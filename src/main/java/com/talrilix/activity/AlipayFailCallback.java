/*
 * Confirm dialog that AlipayRunnable shows when the pay response is missing or failed; its
 * handlers run no code.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class AlipayFailCallback extends AbstractConfirmDialog {
    final AlipayRunnable owner;

     AlipayFailCallback(AlipayRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
