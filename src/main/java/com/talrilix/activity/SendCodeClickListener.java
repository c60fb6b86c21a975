/*
 * Records the click trace and calls sendCode with the activity's phone field. The field is read at
 * click time, so a later change to it is picked up.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SendCodeClickListener implements View.OnClickListener {
    final UserLoginCheckActivity activity;

    SendCodeClickListener(UserLoginCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.activity.sendCode(this.activity.phone);
    }
}
