/*
 * Shows a confirm dialog offering to call customer service. The title, the confirm and cancel
 * labels and the service number all come from string resources, and CallServiceDialog places the
 * call if the user confirms.
 */
package com.talrilix.activity;

import android.view.View;

import com.talrilix.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CallServiceClickListener2 implements View.OnClickListener {
    final PostDJOrderWaitActivity activity;

    CallServiceClickListener2(PostDJOrderWaitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        new CallServiceDialog(this).showDialogWithTexts(this.activity, true, this.activity.getResString(R.string.call_title), this.activity.getResString(R.string.call), this.activity.getResString(R.string.cancel), this.activity.getResources().getString(R.string.customer_service_number));
    }
}
