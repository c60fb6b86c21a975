/*
 * Click handler that leaves wechat as the only checked box of the three payment boxes, so only one
 * payment way is selected at a time.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SelectSecondOptionListener implements View.OnClickListener {
    final DrvDJPinlunActivity activity;

    SelectSecondOptionListener(DrvDJPinlunActivity drvDJPinlunActivity) {
        this.activity = drvDJPinlunActivity;
    }

    public void onClick(View v) {
        // The click is reported to NBSEventTrace before the checkboxes are updated.
        NBSEventTrace.onClickEvent(v);
        this.activity.balancePayBox.setChecked(false);
        this.activity.wechatPayBox.setChecked(true);
        this.activity.qqPayBox.setChecked(false);
    }
}
