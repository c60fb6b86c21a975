/*
 * Closes the wait screen on click by finishing the activity directly, without going through
 * handleBack as the other back listeners do.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelClickListener2 implements View.OnClickListener {

    final PostOrderWaitActivity activity;

    CancelClickListener2(PostOrderWaitActivity postorderwaitactivity) {
        activity = postorderwaitactivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.finish();
    }

}
