/*
 * Confirm dialog used by PostDJResponseTask when no order response is stored; both its confirm and
 * cancel hooks are empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PostDJEmptyDialog extends AbstractConfirmDialog {
    final PostDJResponseTask task;

    PostDJEmptyDialog(PostDJResponseTask task) {
        this.task = task;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
