/*
 * Handles a tap on the cancel control. It opens CancleOrderActivity for the loaded order's id,
 * started for a result with request code 0, and logs an analytics event; nothing happens before
 * order details are loaded.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

class CancelOrderClickListener2 implements View.OnClickListener {
    CancelOrderClickListener2(CurrentOrderProcedureActivity activity) {
        this.activity = activity;
    }

    final CurrentOrderProcedureActivity activity;

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (activity.orderDetail != null) {
            Intent intent = new Intent();
            // The id travels under the extra key "OrderId".
            intent.putExtra("OrderId", activity.orderDetail.getOrderId());
            intent.setClass(activity, CancleOrderActivity.class);
            activity.startActivityForResult(intent, 0);

            MobclickAgent.onEvent(activity, "cancle_order");
        }
    }
}
