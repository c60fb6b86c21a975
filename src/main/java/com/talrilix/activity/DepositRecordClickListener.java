/*
 * Records the click with NBSEventTrace, then calls DepositActivity.submitCode. No input check
 * happens in this handler.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DepositRecordClickListener implements View.OnClickListener {
    final DepositActivity activity;

    DepositRecordClickListener(DepositActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.submitCode();
    }
}
