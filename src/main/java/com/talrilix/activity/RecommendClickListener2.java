/*
 * Handles the recommend button of a timed-out wait screen the same way as the again button, but
 * also clears the driver model before resending the order.
 */
package com.talrilix.activity;

import android.view.View;

import com.talrilix.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RecommendClickListener2 implements View.OnClickListener {

    final PostOrderWaitUiTask task;

    RecommendClickListener2(PostOrderWaitUiTask postorderwaituitask) {
        task = postorderwaituitask;

    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        task.activity.canExit = false;
        // drvModel is cleared before the branch, even when the order model turns out to be
        // missing.
        task.activity.drvModel = null;
        if (task.activity.postOrderModel == null) {
            RecommendFailAction action = new RecommendFailAction(this);
            action.showConfirmDialog(task.activity, task.activity.getResString(R.string.news_lose));
        } else {
            task.activity.postOrderModel.setuCode("");
            task.activity.postOrderModel.setRecommendCode("");
            task.activity.startOrder();
        }
    }

}
