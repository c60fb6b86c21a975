/*
 * Close listener for H5ZSYHPayActivity that records the click with NBSEventTrace and then finishes
 * the activity.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ZsyhPayCloseListener implements View.OnClickListener {
    ZsyhPayCloseListener(H5ZSYHPayActivity host) {
        activity = host;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.finish();
    }

    final H5ZSYHPayActivity activity;

}
