/*
 * Opens the reward payment screen from the payment notice. It passes the time left, the amount and
 * the order detail, and expects a result under request code 0.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PayRewardNavClick implements View.OnClickListener {

    final PayNoticeActivity owner;

    PayRewardNavClick(PayNoticeActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(owner, PayRewardActivity.class);
        // The time left is total minus elapsed, for example 60000 - 15000 = 45000.
        intent.putExtra("lest_time", owner.totalTime - owner.elapsedTime);
        intent.putExtra("pay_money", owner.payMoney);
        intent.putExtra("order_detail_response", owner.orderDetail);
        owner.startActivityForResult(intent, 0);
    }

}
