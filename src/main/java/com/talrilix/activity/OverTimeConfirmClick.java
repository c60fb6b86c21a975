/*
 * Confirm button on the over-time notice. It cancels the grab for the pending order, sends a
 * broadcast and closes the screen.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OverTimeConfirmClick implements View.OnClickListener {

    final OverTimeNoticeActivity owner;

    OverTimeConfirmClick(OverTimeNoticeActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Without an order id the cancel request is skipped, but the broadcast and finish still
        // run.
        if (owner.orderId != null) {
            owner.cancelGrab(owner.orderId);
        }

        Intent intent = new Intent();
        owner.sendBroadcast(intent);
        owner.finish();
    }

}
