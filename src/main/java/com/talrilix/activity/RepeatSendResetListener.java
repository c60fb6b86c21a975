/*
 * Same flow as RepeatSendDialogListener. Confirming resends the stored post order and logs repeat
 * events, then also clears the activity's bookingDialog reference. Cancelling logs cancel events
 * and closes the activity.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

class RepeatSendResetListener extends AbstractConfirmDialog {
    RepeatSendResetListener(CurrentOrderNewActivity.TimerTextRunnable owner) {
        this.owner = owner;
    }

    final CurrentOrderNewActivity.TimerTextRunnable owner;

    @Override
    public void onConfirm() {
        owner.activity.postOrder(owner.activity.appData.getPostOrder());
        MobclickAgent.onEvent(owner.activity,
                "repeat_send");
        StatService.trackCustomEvent(owner.activity,
                "ordering_single_fail_alert_repeat");
        // Only the confirm path clears bookingDialog, after the resend; the cancel path finishes
        // the activity instead.
        owner.activity.bookingDialog = null;
    }

    @Override
    public void onCancel() {
        MobclickAgent.onEvent(owner.activity,
                "cancle_timeout");
        StatService.trackCustomEvent(owner.activity, "ordering_single_fail_alert_cancel");
        owner.activity.finish();
    }

}
