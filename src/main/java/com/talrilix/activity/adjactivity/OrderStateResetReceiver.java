/*
 * Broadcast receiver that hides OrderStateActivity's coupon chooser, reward and grab overlays, and
 * reward-return notice. The intent's action and extras are never read, so every delivered
 * broadcast resets the same views.
 */
package com.talrilix.activity.adjactivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class OrderStateResetReceiver extends BroadcastReceiver {
    private final OrderStateActivity owner;

    OrderStateResetReceiver(OrderStateActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.discountChooseView.setVisibility(View.GONE);
        owner.rewardOverTimeView.setVisibility(View.GONE);
        owner.rewardPayNoticeView.hide();
        owner.rewardPayView.hide();
        owner.grabOverTimeView.setVisibility(View.GONE);
        owner.rewardReturnNoticeView.setVisibility(View.GONE);
    }
}
