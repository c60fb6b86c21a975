/*
 * Dialog callback that DrvComplainHandler uses to show the server's error comment after a failed
 * complaint. Both handlers are empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class ComplainErrorCallback extends AbstractConfirmDialog {
    final DrvComplainHandler parent;

    ComplainErrorCallback(DrvComplainHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
