/*
 * Close control for the contact replacement screen; it finishes without setting a result, so the
 * caller receives the default canceled result.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReplaceCallCloseClickListener implements View.OnClickListener {
    final ReplaceCallActivity activity;

    ReplaceCallCloseClickListener(ReplaceCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.finish();
    }
}
