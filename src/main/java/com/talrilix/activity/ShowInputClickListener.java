/*
 * Click handler that reports the click to NBSEventTrace and then calls the activity's
 * showSoftInput with the comment input field.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ShowInputClickListener implements View.OnClickListener {
    final DrvDJPinlunActivity activity;

    ShowInputClickListener(DrvDJPinlunActivity drvDJPinlunActivity) {
        this.activity = drvDJPinlunActivity;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.activity.showSoftInput(this.activity.commentInput);
    }
}
