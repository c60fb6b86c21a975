/*
 * Callback for the submit-failure dialog. Both handlers are empty, so the user must submit again
 * by hand.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class SubmitEvaluationFailCallback extends AbstractConfirmDialog {
    final SubmitEvaluationTask owner;

    SubmitEvaluationFailCallback(SubmitEvaluationTask owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
