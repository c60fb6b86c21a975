/*
 * Closes the active-center screen: a click is recorded with NBSEventTrace, then the owning
 * ActiveCenterActivity is finished.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ActiveCenterCloseListener implements View.OnClickListener {
    final ActiveCenterActivity activity;

    ActiveCenterCloseListener(ActiveCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.finish();
    }
}
