/*
 * Back control listener for the web page screen; after reporting the click to event tracing, it
 * leaves the decision to the activity's handleBack.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PushH5BackClickListener implements View.OnClickListener {
    final PushH5Activity activity;

    PushH5BackClickListener(PushH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.handleBack();
    }
}
