/*
 * Checks the third payment option and unchecks the other two, so the three boxes act as one choice
 * that the submit click reads later.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PayRewardSelectThirdClick implements View.OnClickListener {

    final PayRewardActivity owner;

    PayRewardSelectThirdClick(PayRewardActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        owner.payOption1Box.setChecked(false);
        owner.payOption2Box.setChecked(false);
        owner.payOption3Box.setChecked(true);
    }

}
