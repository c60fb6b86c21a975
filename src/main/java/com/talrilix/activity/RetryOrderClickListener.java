/*
 * Retry action on the failure panel: it blocks exit and re-posts the order model with an empty
 * uCode through postOrder(1), leaving driver as it is. With no order model, it shows a dialog
 * whose confirm finishes the activity.
 */
package com.talrilix.activity;

import android.view.View;

import com.talrilix.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RetryOrderClickListener implements View.OnClickListener {
    final PostDJWaitStateUpdater updater;

    RetryOrderClickListener(PostDJWaitStateUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.updater.activity.canExit = false;
        if (this.updater.activity.orderModel == null) {
            new RetryOrderLoseDialog(this).showConfirmDialog(this.updater.activity, this.updater.activity.getResString(R.string.news_lose));
            return;
        }
        this.updater.activity.orderModel.setuCode("");
        this.updater.activity.postOrder(1);
    }
}
