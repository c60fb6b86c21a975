/*
 * Close control for the web page screen: it reports the click to event tracing and finishes the
 * activity directly rather than going through handleBack.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PushH5CloseClickListener implements View.OnClickListener {
    final PushH5Activity activity;

    PushH5CloseClickListener(PushH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.finish();
    }
}
