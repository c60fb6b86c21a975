/*
 * Confirm-dialog callback shown when a complaint has no reason. Both handlers are empty, so the
 * dialog only shows its message.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class ComplainCauseCallback extends AbstractConfirmDialog {
    final ComplainClickListener parent;

    ComplainCauseCallback(ComplainClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
