/*
 * Click handler that reports the click to NBSEventTrace and then calls the activity's
 * requestDiscount without checking any other state first.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SubmitClickListener3 implements View.OnClickListener {
    final DrvDJPinlunActivity activity;

    SubmitClickListener3(DrvDJPinlunActivity drvDJPinlunActivity) {
        this.activity = drvDJPinlunActivity;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.activity.requestDiscount();
    }
}
