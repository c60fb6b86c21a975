package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 点击输入框触发事件
 */
class CommentInputClickListener implements View.OnClickListener {
    /**
     * Opens the comment box for typing.
     */
    final DrvPinlunActivity activity;

    CommentInputClickListener(DrvPinlunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The tap is routed to showSoftInput with the comment box as its target.
        activity.showSoftInput(activity.inputEdit);
    }
}
