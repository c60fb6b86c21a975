/*
 * Click handler on the price screen that logs the click through NBSEventTrace, then starts
 * slideOutAnim on the owner's relateLayout.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OrderPriceAnimClick implements View.OnClickListener {

    final OrderPriceActivity owner;

    OrderPriceAnimClick(OrderPriceActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        owner.relateLayout.startAnimation(owner.slideOutAnim);
    }

}
