/*
 * Dialog callback that CouponResponseRunnable uses to show the server's error comment. Both
 * handlers are empty, so the dialog only informs.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class CouponCommentDialogCallback extends AbstractConfirmDialog {
    final CouponResponseRunnable parent;

    CouponCommentDialogCallback(CouponResponseRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
