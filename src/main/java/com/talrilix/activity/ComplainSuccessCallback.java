/*
 * Success-dialog callback. Confirming sets result -1 (Activity.RESULT_OK) with an empty Intent and
 * finishes DrvComplainActivity. Cancel does nothing.
 */
package com.talrilix.activity;

import android.content.Intent;

import com.talrilix.customView.AbstractConfirmDialog;

class ComplainSuccessCallback extends AbstractConfirmDialog {
    final DrvComplainHandler parent;

    ComplainSuccessCallback(DrvComplainHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        parent.activity.setResult(-1, new Intent());
        parent.activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
