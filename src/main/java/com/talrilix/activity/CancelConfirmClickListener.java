/*
 * Handles a tap on the cancel-order control. When the activity has loaded order details, it asks
 * the user to confirm through CancelConfirmDialogListener, which carries out the cancel.
 */
package com.talrilix.activity;

import android.view.View;

import com.talrilix.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

class CancelConfirmClickListener implements View.OnClickListener {
    CancelConfirmClickListener(CurrentOrderProcedureActivity activity) {
        this.activity = activity;
    }

    final CurrentOrderProcedureActivity activity;

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Without loaded details there is no order id to cancel, so no dialog is shown.
        if (activity.orderDetail != null) {

            new CancelConfirmDialogListener(this).showDialogWithTexts(
                    activity, true, "", activity.getResString(R.string.ok),
                    activity.getResString(R.string.cancel),
                    activity.getResString(R.string.sure_cancel));
        }
        // This event is logged on every tap, whether or not the dialog appears.
        MobclickAgent.onEvent(activity, "cancle_order");

    }
}
