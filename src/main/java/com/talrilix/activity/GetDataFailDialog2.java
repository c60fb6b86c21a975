/*
 * Callbacks for the load-failure dialog shown by NewOrderDataLoader; confirming and cancelling
 * both run no code here.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class GetDataFailDialog2 extends AbstractConfirmDialog {
    GetDataFailDialog2(NewOrderDataLoader parent) {
        this.parent = parent;
    }

    final NewOrderDataLoader parent;

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {

    }

}
