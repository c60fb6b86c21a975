/*
 * Back listener for InputPhoneActivity that records the click with NBSEventTrace and then calls
 * the activity's handleBack.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class InputPhoneBackListener implements View.OnClickListener {
    InputPhoneBackListener(InputPhoneActivity host) {
        activity = host;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.handleBack();
    }

    final InputPhoneActivity activity;

}
