/*
 * Dialog handler for the error comment shown by TongYongErrorTask. Confirm and cancel are empty,
 * so the dialog only informs.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class TongYongErrorAction extends AbstractConfirmDialog {
    final TongYongErrorTask task;

    TongYongErrorAction(TongYongErrorTask tongyongerrortask) {
        super();
        this.task = tongyongerrortask;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
