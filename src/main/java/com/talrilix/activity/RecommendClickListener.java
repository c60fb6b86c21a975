/*
 * Recommend action on the failure panel: it blocks exit, drops the chosen driver and re-posts the
 * order with an empty uCode through postOrder(1). Without an order model, it instead shows a
 * news-lost dialog whose confirm finishes the activity.
 */
package com.talrilix.activity;

import android.view.View;

import com.talrilix.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RecommendClickListener implements View.OnClickListener {
    final PostDJWaitStateUpdater updater;

    RecommendClickListener(PostDJWaitStateUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.updater.activity.canExit = false;
        this.updater.activity.driver = null;
        if (this.updater.activity.orderModel == null) {
            new RecommendLoseDialog(this).showConfirmDialog(this.updater.activity, this.updater.activity.getResString(R.string.news_lose));
            return;
        }
        this.updater.activity.orderModel.setuCode("");
        this.updater.activity.postOrder(1);
    }
}
