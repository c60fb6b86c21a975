/*
 * Routes a cancel click on the wait screen to handleBack rather than finishing directly, so
 * cancelling and going back share one path.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PostOrderCancelClickListener implements View.OnClickListener {

    final PostOrderWaitActivity activity;

    PostOrderCancelClickListener(PostOrderWaitActivity postorderwaitactivity) {
        activity = postorderwaitactivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.handleBack();
    }

}
