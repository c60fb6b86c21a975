/*
 * Click listener that only reports the click to the NBS event tracer and does nothing else with
 * the view or the activity.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PostOrderNoOpClickListener implements View.OnClickListener {
    final PostOrderActivity activity;

    PostOrderNoOpClickListener(PostOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}
