/*
 * Click handler for choosing no coupon: it clears the selected coupon in the shared app data,
 * returns RESULT_OK with an id of -1, and closes the activity.
 */
package com.talrilix.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NoCouponClickListener implements View.OnClickListener {
    final SelectCouponPostActivity activity;

    NoCouponClickListener(SelectCouponPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.appData.setSelectedCoupon(-1);

        Intent intent = new Intent();
        intent.putExtra("id", -1);
        // setResult must come before finish so the caller receives the id extra.
        activity.setResult(Activity.RESULT_OK, intent);

        activity.finish();
    }
}
