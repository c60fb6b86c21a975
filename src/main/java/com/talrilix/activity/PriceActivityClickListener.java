/*
 * Click listener for the price screen's back control; it reports the click to event tracing, then
 * delegates to the activity's handleBack.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PriceActivityClickListener implements View.OnClickListener {
    final PriceActivity activity;

    PriceActivityClickListener(PriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.handleBack();
    }
}
