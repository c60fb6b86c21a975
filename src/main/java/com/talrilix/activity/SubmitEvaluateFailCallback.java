/*
 * Dialog that SubmitEvaluateRunnable shows with get_data_fail when no response arrives; its
 * confirm and cancel handlers are empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class SubmitEvaluateFailCallback extends AbstractConfirmDialog {
    final SubmitEvaluateRunnable owner;

    SubmitEvaluateFailCallback(SubmitEvaluateRunnable submitEvaluateRunnable) {
        this.owner = submitEvaluateRunnable;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
