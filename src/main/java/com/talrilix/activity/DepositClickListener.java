/*
 * Records the click with NBSEventTrace, then delegates to DepositActivity.handleBack.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DepositClickListener implements View.OnClickListener {
    final DepositActivity activity;

    DepositClickListener(DepositActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.handleBack();
    }
}
