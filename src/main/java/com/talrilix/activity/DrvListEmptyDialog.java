/*
 * Confirm dialog tied to a DrvListActivity. Its confirm and cancel callbacks are both empty, so
 * neither button does further work.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class DrvListEmptyDialog extends AbstractConfirmDialog {
    final DrvListActivity activity;

    DrvListEmptyDialog(DrvListActivity drvlistactivity) {
        activity = drvlistactivity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
