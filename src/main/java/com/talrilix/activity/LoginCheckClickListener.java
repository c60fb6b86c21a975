package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Forwards every click to handleBack on the activity, after recording the click trace.
 */
class LoginCheckClickListener implements View.OnClickListener {
    final UserLoginCheckActivity activity;

    LoginCheckClickListener(UserLoginCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.activity.handleBack();
    }
}
