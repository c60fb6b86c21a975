/*
 * Asks for confirmation before calling customer service: it shows a CallServiceDialog2 with the
 * call title, the call and cancel button texts and the service number, and the dialog's confirm
 * places the call.
 */
package com.talrilix.activity;

import android.view.View;

import com.talrilix.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RequestBackCallClickListener implements View.OnClickListener {
    final RequestBackActivity activity;

    RequestBackCallClickListener(RequestBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        CallServiceDialog2 dialog = new CallServiceDialog2(this);
        dialog.showDialogWithTexts(this.activity, true, this.activity.getResString(R.string.call_title), this.activity.getResString(R.string.call), this.activity.getResString(R.string.cancel), this.activity.getResources().getString(R.string.customer_service_number));
    }
}
