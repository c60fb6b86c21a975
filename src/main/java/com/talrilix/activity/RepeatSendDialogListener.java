/*
 * Callbacks for the post-order failure dialog raised from the timer text task. Confirming resends
 * the saved post order and logs repeat events; cancelling logs cancel events and closes the
 * activity.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

class RepeatSendDialogListener extends AbstractConfirmDialog {
    RepeatSendDialogListener(CurrentOrderNewActivity.TimerTextRunnable owner) {
        this.owner = owner;
    }

    final CurrentOrderNewActivity.TimerTextRunnable owner;

    @Override
    public void onConfirm() {
        // The order is posted again from appData.getPostOrder(), so a retry sends the same stored
        // request.
        owner.activity.postOrder(owner.activity.appData.getPostOrder());
        MobclickAgent.onEvent(owner.activity,
                "repeat_send");
        StatService.trackCustomEvent(owner.activity,
                "ordering_single_fail_alert_repeat");
    }

    @Override
    public void onCancel() {
        MobclickAgent.onEvent(owner.activity,
                "cancle_timeout");
        StatService.trackCustomEvent(owner.activity, "ordering_single_fail_alert_cancel");
        owner.activity.finish();
    }
}
