/*
 * Submit button on the reward screen. It maps the checked payment box to a pay type, requests the
 * pay way for that type and records a custom statistics event.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tencent.stat.StatService;

class PayRewardSubmitClick implements View.OnClickListener {

    final PayRewardActivity owner;

    PayRewardSubmitClick(PayRewardActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Boxes 1, 2 and 3 are tested in that order and map to 1, 2 and 4; if none is checked,
        // pollCount keeps its earlier value.
        if (owner.payOption1Box.isChecked()) {
            owner.pollCount = 1;
        } else if (owner.payOption2Box.isChecked()) {
            owner.pollCount = 2;
        } else if (owner.payOption3Box.isChecked()) {
            owner.pollCount = 4;
        }

        owner.requestPayWay(owner.pollCount);
        StatService.trackCustomEvent(owner, "pay_soon");
    }

}
