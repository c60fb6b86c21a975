/*
 * Click handler that records the click with NBSEventTrace and then calls the activity's
 * handleBack.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SubmitClickListener4 implements View.OnClickListener {
    final MyAccountActivity activity;

     SubmitClickListener4(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.handleBack();
    }
}
