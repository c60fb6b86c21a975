/*
 * Confirm dialog showing the VIP response's error comment. Confirming finishes the person-center
 * activity reached through the load task, and cancel does nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class VipErrorDialog extends AbstractConfirmDialog {
    final VipLevelLoadTask task;

    VipErrorDialog(VipLevelLoadTask task) {
        this.task = task;
    }

    @Override
    public void onConfirm() {
        this.task.activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
