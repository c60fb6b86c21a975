/*
 * Sends a click on PostOrderActivity to that activity's handleBack, giving the view the same
 * behavior as the activity's back handling.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PostOrderClickListener implements View.OnClickListener {
    final PostOrderActivity activity;

    PostOrderClickListener(PostOrderActivity postorderactivity) {
        super();
        this.activity = postorderactivity;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.activity.handleBack();
    }

}
