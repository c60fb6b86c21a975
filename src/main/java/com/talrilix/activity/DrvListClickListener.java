/*
 * Click handler that records the click with NBSEventTrace and then has DrvListActivity show its
 * dialog through showSafeDialog, keeping no state.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DrvListClickListener
        implements android.view.View.OnClickListener {
    final DrvListActivity activity;

    DrvListClickListener(DrvListActivity drvlistactivity) {
        activity = drvlistactivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.showSafeDialog();
    }
}
