/*
 * Close button on the payment over-time screen. It logs the click, sends a broadcast of a new
 * Intent and finishes the screen.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PayOverTimeCloseClick implements View.OnClickListener {

    final PayOverTimeActivity owner;

    PayOverTimeCloseClick(PayOverTimeActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent();
        owner.sendBroadcast(intent);
        owner.finish();
    }

}
