/*
 * Click listener for H5ShareActivity that only reports the click to NBSEventTrace and otherwise
 * does nothing.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ShareNoopClickListener implements View.OnClickListener {
    ShareNoopClickListener(H5ShareActivity host) {
        activity = host;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

    }

    final H5ShareActivity activity;

}
