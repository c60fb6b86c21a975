/*
 * Routes a back-button click on the wait screen to handleBack, so it takes the same exit path as
 * the activity's other back actions.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PostOrderBackClickListener implements View.OnClickListener {

    final PostOrderWaitActivity activity;

    PostOrderBackClickListener(PostOrderWaitActivity postorderwaitactivity) {
        activity = postorderwaitactivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.handleBack();
    }

}
