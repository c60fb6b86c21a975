/*
 * Click handler that records the click with NBSEventTrace and then hands off entirely to
 * DrvListActivity.handleBack, keeping no state of its own.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DrvListRetryClickListener
        implements android.view.View.OnClickListener {
    final DrvListActivity activity;

    DrvListRetryClickListener(DrvListActivity drvlistactivity) {
        activity = drvlistactivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.handleBack();
    }
}
