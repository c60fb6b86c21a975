/*
 * Records the click with NBSEventTrace, then posts ComplainResetRunnable on the activity's handler
 * to run after a 100 ms delay.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ComplainScrollClickListener implements View.OnClickListener {
    final DrvComplainActivity activity;

    ComplainScrollClickListener(DrvComplainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.handler.postDelayed(new ComplainResetRunnable(this), 100);
    }
}
