/*
 * Click handler for the person-center back control: it reports the click to the NBS event tracer,
 * then finishes the activity.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PersonCenterBackListener implements View.OnClickListener {
    final PersonCenterActivity activity;

    PersonCenterBackListener(PersonCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.activity.finish();
    }
}
