/*
 * Success dialog for the feedback upload. Confirming finishes the feedback activity, reached
 * through the handler, and cancel does nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

//意见反馈
class FeedbackSuccessTask extends AbstractConfirmDialog {

    FeedbackSuccessTask(FeedBackHandler host) {
        activity = host;
    }

    @Override
    public void onConfirm() {
        activity.activity.finish();
    }

    @Override
    public void onCancel() {
    }

    final FeedBackHandler activity;

}
