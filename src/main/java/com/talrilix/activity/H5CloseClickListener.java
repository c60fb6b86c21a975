/*
 * Close-button listener for H5NewActivity that records the click and then finishes the screen
 * outright, whatever its web history.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class H5CloseClickListener implements View.OnClickListener {
    H5CloseClickListener(H5NewActivity host) {
        activity = host;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.finish();
    }

    final H5NewActivity activity;

}
