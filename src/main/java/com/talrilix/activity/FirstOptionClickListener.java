/*
 * Makes the first of four option checkboxes the only checked one, building single-choice behaviour
 * by hand.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FirstOptionClickListener implements View.OnClickListener {
    final DrvPinlunActivity activity;

    FirstOptionClickListener(DrvPinlunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // All four boxes are set on every tap, so the result doesn't depend on the previous state,
        // and tapping the checked option keeps it checked.
        activity.optionBox1.setChecked(true);
        activity.optionBox2.setChecked(false);
        activity.optionBox3.setChecked(false);
        activity.optionBox4.setChecked(false);
    }
}
