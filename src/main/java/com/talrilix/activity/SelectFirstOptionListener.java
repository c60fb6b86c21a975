/*
 * Click handler that makes balance the only checked box of the three payment boxes, so they act as
 * a single choice.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SelectFirstOptionListener implements View.OnClickListener {
    final DrvDJPinlunActivity activity;

    SelectFirstOptionListener(DrvDJPinlunActivity drvDJPinlunActivity) {
        this.activity = drvDJPinlunActivity;
    }

    public void onClick(View v) {
        // The click is reported to NBSEventTrace before any box changes.
        NBSEventTrace.onClickEvent(v);
        this.activity.balancePayBox.setChecked(true);
        this.activity.wechatPayBox.setChecked(false);
        this.activity.qqPayBox.setChecked(false);
    }
}
