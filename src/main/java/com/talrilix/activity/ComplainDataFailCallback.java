/*
 * Dialog callback that DrvComplainHandler uses when no complaint response is stored. Its confirm
 * and cancel handlers are both empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class ComplainDataFailCallback extends AbstractConfirmDialog {
    final DrvComplainHandler parent;

    ComplainDataFailCallback(DrvComplainHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
