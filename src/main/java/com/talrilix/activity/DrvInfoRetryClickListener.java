/*
 * Click handler that records the click with NBSEventTrace and then hands off entirely to
 * DrvInfoActivity.handleBack, keeping no state of its own.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DrvInfoRetryClickListener
        implements android.view.View.OnClickListener {
    final DrvInfoActivity activity;

    DrvInfoRetryClickListener(DrvInfoActivity drvinfoactivity) {
        activity = drvinfoactivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.handleBack();
    }
}
