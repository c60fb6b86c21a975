/*
 * Button actions for the dialog that WorkflowHandler shows on a what=200 message whose max is
 * 1350. Confirm locks back, shows tab 0 and resends at the same slot with null details, zero
 * elapsed time and max 1350. It leaves secondaryDialog set, and WorkflowHandler only blocks a new
 * dialog while that one is still showing.
 */
package com.talrilix.activity;

import android.os.Message;
import android.view.View;

import com.talrilix.customView.AbstractConfirmDialog;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

class RepeatSendDialogCallback extends AbstractConfirmDialog {
    final WorkflowHandler handler;
    private final int position;

    RepeatSendDialogCallback(WorkflowHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        this.handler.activity.backButton.setVisibility(View.GONE);
        this.handler.activity.backDisabled = true;
        this.handler.activity.tabHost.setCurrentTab(0);
        ((CurrentOrderProcedureActivity) this.handler.activity.getCurrentActivity()).setOrderData(null, this.position, 0, 1350, true, this.handler.activity.statusHandler);
        MobclickAgent.onEvent(this.handler.activity, "repeat_send");
        StatService.trackCustomEvent(this.handler.activity, "ordering_multi_fail_repeat");
    }

    @Override
    public void onCancel() {
        // Cancel posts what=300 with this slot, which WorkflowHandler handles by removing the
        // order.
        Message message = new Message();
        message.what = 300;
        message.arg1 = this.position;
        this.handler.activity.statusHandler.sendMessage(message);
        MobclickAgent.onEvent(this.handler.activity, "cancle_timeout");
        StatService.trackCustomEvent(this.handler.activity, "ordering_multi_fail_cancel");
    }
}
