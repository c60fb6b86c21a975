/*
 * Opens SelectMoneyActivity for a result and passes it the activity's current position; the reply
 * arrives in the activity's onActivityResult under request code 20.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RechargeMoneySelectClickListener implements View.OnClickListener {
    final RechargeActivity activity;

    RechargeMoneySelectClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent(this.activity, SelectMoneyActivity.class);
        intent.putExtra("position", this.activity.position);
        this.activity.startActivityForResult(intent, 20);
    }
}
