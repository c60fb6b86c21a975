package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

/**
 * Dialog that SubmitEvaluateRunnable shows with evaluate_success after a non-null response; both
 * its confirm and cancel handlers are empty.
 */
class SubmitEvaluateSuccessCallback extends AbstractConfirmDialog {
    final SubmitEvaluateRunnable owner;

    SubmitEvaluateSuccessCallback(SubmitEvaluateRunnable submitEvaluateRunnable) {
        this.owner = submitEvaluateRunnable;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
