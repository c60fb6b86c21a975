/*
 * A confirm dialog that FeedBackHandler shows when no response bean is stored; both callbacks do
 * nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

//意见反馈
class FeedbackFailTask extends AbstractConfirmDialog {

    FeedbackFailTask(FeedBackHandler host) {
        activity = host;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

    final FeedBackHandler activity;

}
