/*
 * Click handler for the address-check screen's back control: it reports the click to the NBS event
 * tracer, then finishes the owning activity.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AddressCheckBackListener implements View.OnClickListener {
    final AddressCheckActivity activity;

    AddressCheckBackListener(AddressCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.activity.finish();
    }
}
