/*
 * Sends message 300 to the activity's UI handler, tagged with the current poll round, and clears
 * the stored extra amount if it belongs to that round.
 */
package com.talrilix.activity;

import android.os.Message;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConfirmFeeClickListener implements View.OnClickListener {
    final PostDJOrderWaitActivity activity;

    ConfirmFeeClickListener(PostDJOrderWaitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Message pMsg = new Message();
        pMsg.what = 300;
        pMsg.arg1 = this.activity.pollCount;
        this.activity.uiHandler.sendMessage(pMsg);
        // Resetting to -1 and 0 makes the wait-state updater's "same round and amount above zero"
        // test fail, so the amount is not shown again.
        if (this.activity.pendingState == this.activity.pollCount) {
            this.activity.pendingState = -1;
            this.activity.otherMoneyValue = 0.0d;
        }
    }
}
