/*
 * Checks the second payment option and unchecks the other two, so the three boxes act as one
 * choice that the submit click reads later.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PayRewardSelectSecondClick implements View.OnClickListener {

    final PayRewardActivity owner;

    PayRewardSelectSecondClick(PayRewardActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        owner.payOption1Box.setChecked(false);
        owner.payOption2Box.setChecked(true);
        owner.payOption3Box.setChecked(false);
    }

}
