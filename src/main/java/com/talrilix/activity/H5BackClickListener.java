/*
 * Back listener that records the click with NBSEventTrace and then hands back navigation to
 * H5Activity.handleBack.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class H5BackClickListener implements View.OnClickListener {
    H5BackClickListener(H5Activity host) {
        activity = host;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.handleBack();
    }

    final H5Activity activity;

}
