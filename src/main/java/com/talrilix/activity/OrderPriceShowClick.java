/*
 * Click handler on the price screen that logs the click through NBSEventTrace and starts
 * slideOutAnim on relateLayout, the same steps OrderPriceAnimClick takes.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OrderPriceShowClick implements View.OnClickListener {

    final OrderPriceActivity owner;

    OrderPriceShowClick(OrderPriceActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        owner.relateLayout.startAnimation(owner.slideOutAnim);
    }

}
