/*
 * Records the click with NBSEventTrace and finishes DialogLevelActivity without setting any
 * result.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DialogLevelCloseListener implements View.OnClickListener {
    final DialogLevelActivity activity;

    DialogLevelCloseListener(DialogLevelActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.finish();
    }
}
