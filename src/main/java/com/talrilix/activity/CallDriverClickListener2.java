/*
 * Handles a tap on the call-driver control. It records the click for tracing, then opens a confirm
 * dialog whose message is the order's phone number and whose buttons read call and cancel.
 * CallDriverDialogListener then places the call.
 */
package com.talrilix.activity;

import android.view.View;

import com.talrilix.R;
import com.talrilix.business.model.OrderListClientDetailResponseEn;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CallDriverClickListener2 implements View.OnClickListener {
    CallDriverClickListener2(CurrentOrderProcedureActivity activity,
                             OrderListClientDetailResponseEn order2) {
        this.activity = activity;
        order = order2;
    }

    /**
     * Package-visible so the dialog listener can reach the activity through this object when it
     * starts the call.
     */
    final CurrentOrderProcedureActivity activity;
    private final OrderListClientDetailResponseEn order;

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The empty title and the true flag go straight to AbstractConfirmDialog.
        new CallDriverDialogListener(this, order).showDialogWithTexts(
                activity, true, "", activity.getResString(R.string.call),
                activity.getResString(R.string.cancel), order.getPhone());
    }
}
