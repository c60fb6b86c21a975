/*
 * Confirm dialog for a generic VIP data-load failure. Confirming finishes the person-center
 * activity reached through the load task, and cancel does nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class VipDataFailDialog extends AbstractConfirmDialog {
    final VipLevelLoadTask task;

    VipDataFailDialog(VipLevelLoadTask task) {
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
