/*
 * Back listener for H5NewActivity that records the click with NBSEventTrace and then delegates to
 * handleBack.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class H5NavBackListener implements View.OnClickListener {
    H5NavBackListener(H5NewActivity host) {
        activity = host;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.handleBack();
    }

    final H5NewActivity activity;

}
