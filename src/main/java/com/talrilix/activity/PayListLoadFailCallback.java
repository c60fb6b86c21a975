/*
 * Confirm-dialog handler shown when loading the pay list fails; its confirm and cancel handlers
 * both do nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PayListLoadFailCallback extends AbstractConfirmDialog {
    final PayListLoadTask loader;

    PayListLoadFailCallback(PayListLoadTask loader) {
        this.loader = loader;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
