/*
 * Handles the again button of a timed-out wait screen. It resends the order with its codes
 * cleared, or, with no order model left, shows news_lose and closes the screen on confirm.
 */
package com.talrilix.activity;

import android.view.View;

import com.talrilix.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RechooseClickListener implements View.OnClickListener {

    final PostOrderWaitUiTask task;

    RechooseClickListener(PostOrderWaitUiTask postorderwaituitask) {
        task = postorderwaituitask;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // canExit is cleared before either branch runs.
        task.activity.canExit = false;
        if (task.activity.postOrderModel == null) {
            RechooseFailAction action = new RechooseFailAction(this);
            action.showConfirmDialog(task.activity, task.activity.getResString(R.string.news_lose));
        } else {
            task.activity.postOrderModel.setuCode("");
            task.activity.postOrderModel.setRecommendCode("");// 重新发送订单，消除之前发送的推荐信息
            // 从新请求数据
            task.activity.startOrder();
        }
    }

}
