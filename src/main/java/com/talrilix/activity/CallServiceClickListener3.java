/*
 * On click, asks the user to confirm a call to customer service, with the service number as the
 * dialog message. CallServiceDialogAction places the call on confirm.
 */
package com.talrilix.activity;

import android.view.View;

import com.talrilix.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CallServiceClickListener3 implements View.OnClickListener {

    final PostOrderWaitActivity activity;

    CallServiceClickListener3(PostOrderWaitActivity postorderwaitactivity) {
        activity = postorderwaitactivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The action keeps this listener so it can reach the activity when the user confirms.
        CallServiceDialogAction action = new CallServiceDialogAction(this);
        action.showDialogWithTexts(activity, true,
                activity.getResString(R.string.call_title),
                activity.getResString(R.string.call),
                activity.getResString(R.string.cancel),
                activity.getResources()
                        .getString(R.string.customer_service_number));
    }
}
