/*
 * Click handler that reports each click to NBSEventTrace and then starts a poll on the owning
 * TestActivity.
 */
package com.talrilix.test;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ButtonClickListener implements View.OnClickListener {

    final TestActivity activity;

    ButtonClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The trace call runs before poll(), so the click is recorded even if poll() fails.
        NBSEventTrace.onClickEvent(view);
        activity.poll();
    }
}
