/*
 * Click handler that only reports the tap to the analytics trace. Attaching it takes the click but
 * performs no page action.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NoOpClickListener implements View.OnClickListener {
    final DrvPinlunActivity activity;

    NoOpClickListener(DrvPinlunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}
