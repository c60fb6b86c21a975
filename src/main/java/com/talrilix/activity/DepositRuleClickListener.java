/*
 * Records the click with NBSEventTrace, then opens H5Activity with a fixed rules-page address
 * passed as the url extra.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DepositRuleClickListener implements View.OnClickListener {
    final DepositActivity activity;

    DepositRuleClickListener(DepositActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(activity, H5Activity.class);
        intent.putExtra("url", "http://h.example/app/rule");
        activity.startActivity(intent);
    }
}
