/*
 * Opens the complaint screen for the order currently shown when the complaint button is tapped.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 点击投诉按钮
 *
 */
class ComplainClickListener2 implements View.OnClickListener {
    final DrvPinlunActivity activity;

    ComplainClickListener2(DrvPinlunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        NBSEventTrace.onClickEvent(arg0);
		/*
		 * 跳转到投诉页面
		 */
        Intent intent = new Intent();
        intent.setClass(activity, DrvComplainActivity.class);
        // The order detail goes under the key "OrderDetailModel", and the complaint screen must
        // read it back with that exact key.
        intent.putExtra("OrderDetailModel", activity.orderDetail);
        // Request code 100 identifies this launch when a result comes back to the evaluation
        // activity.
        activity.startActivityForResult(intent, 100);
    }
}
