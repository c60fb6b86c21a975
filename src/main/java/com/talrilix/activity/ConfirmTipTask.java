/*
 * A confirm dialog held by an AddPriceTask host, whose confirm and cancel callbacks both do
 * nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class ConfirmTipTask extends AbstractConfirmDialog {
    ConfirmTipTask(AddPriceTask host) {
        owner = host;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

    final AddPriceTask owner;

}
