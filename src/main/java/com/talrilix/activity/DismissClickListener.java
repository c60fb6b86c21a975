/*
 * Closes the activity's coupon dialog after reporting the click to the NBS event tracer; the
 * dialog must already exist on the activity.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DismissClickListener implements View.OnClickListener {
    final PostOrderActivity activity;

    DismissClickListener(PostOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.activity.couponDialog.dismiss();
    }
}
