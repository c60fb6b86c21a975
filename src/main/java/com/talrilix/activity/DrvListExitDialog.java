/*
 * Confirm dialog for DrvListActivity. Confirming finishes the activity, while cancelling leaves it
 * open and does nothing else.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class DrvListExitDialog extends AbstractConfirmDialog {
    final DrvListActivity activity;

    DrvListExitDialog(DrvListActivity drvlistactivity) {
        activity = drvlistactivity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
