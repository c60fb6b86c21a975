/*
 * Closes the guide screen on click, reporting the click to the NBS event trace first so the tap is
 * recorded before the activity finishes.
 */
package com.talrilix.activity.adjactivity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class GuideCloseClickListener implements View.OnClickListener {

    final GuidedActivity activity;
    GuideCloseClickListener(GuidedActivity activity){
    	this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.finish();
    }
}
