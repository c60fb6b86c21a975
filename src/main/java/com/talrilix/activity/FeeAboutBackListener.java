/*
 * Back-button listener that reports the click to NBSEventTrace and then closes its
 * FeeAboutActivity host with finish.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FeeAboutBackListener implements View.OnClickListener {

    FeeAboutBackListener(FeeAboutActivity host) {
        activity = host;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.finish();
    }

    final FeeAboutActivity activity;

}
