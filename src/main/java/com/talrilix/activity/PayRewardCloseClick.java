/*
 * Close button on the reward payment screen; it logs the click through NBSEventTrace and finishes
 * the activity.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PayRewardCloseClick implements View.OnClickListener {

    final PayRewardActivity owner;

    PayRewardCloseClick(PayRewardActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        owner.finish();
    }

}
