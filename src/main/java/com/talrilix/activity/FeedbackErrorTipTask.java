/*
 * A confirm dialog that FeedBackHandler shows with the server's error comment; both callbacks do
 * nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

//意见反馈
class FeedbackErrorTipTask extends AbstractConfirmDialog {

    FeedbackErrorTipTask(FeedBackHandler host) {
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
