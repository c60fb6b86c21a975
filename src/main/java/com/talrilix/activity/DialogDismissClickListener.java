/*
 * Click handler that reports the click to NBSEventTrace and then dismisses the activity's coupon
 * dialog.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DialogDismissClickListener implements View.OnClickListener {
    final MyAccountActivity activity;

     DialogDismissClickListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.couponDialog.dismiss();
    }
}
