/*
 * Back listener for H5ShareActivity that records the click with NBSEventTrace and then calls the
 * activity's handleBack.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ShareBackClickListener implements View.OnClickListener {
    ShareBackClickListener(H5ShareActivity host) {
        activity = host;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.handleBack();
    }

    final H5ShareActivity activity;

}
