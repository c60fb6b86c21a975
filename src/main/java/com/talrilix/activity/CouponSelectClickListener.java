/*
 * Opens SelectCouponActivity for a result when the DrvInfoActivity has coupons to choose from.
 * With a null or empty discountList, a click does nothing.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

class CouponSelectClickListener
        implements android.view.View.OnClickListener {
    final DrvInfoActivity activity;

    CouponSelectClickListener(DrvInfoActivity drvinfoactivity) {
        activity = drvinfoactivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (activity.discountList != null && activity.discountList.size() != 0) {
            Intent intent = new Intent(activity, SelectCouponActivity.class);
            // The cast throws ClassCastException if the concrete type held in discountList is not
            // Serializable.
            intent.putExtra("list",
                    (Serializable) activity.discountList);
            // Request code 102 comes back with the result to DrvInfoActivity.
            activity.startActivityForResult(intent, 102);
            MobclickAgent.onEvent(activity, "selectcoupon");
        }
    }
}
