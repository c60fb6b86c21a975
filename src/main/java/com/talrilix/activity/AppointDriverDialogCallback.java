/*
 * Button actions for the dialog that WorkflowHandler shows on a what=200 message whose max is not
 * 1350.
 */
package com.talrilix.activity;

import android.os.Message;
import android.view.View;

import com.talrilix.customView.AbstractConfirmDialog;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

class AppointDriverDialogCallback extends AbstractConfirmDialog {
    final WorkflowHandler handler;
    private final int position;

    AppointDriverDialogCallback(WorkflowHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        // Confirm resends at the same slot: back is locked, tab 0 is shown, and its activity gets
        // null details, zero elapsed time and max 1350. Clearing secondaryDialog lets the next
        // what=200 message build a fresh dialog.
        this.handler.activity.backButton.setVisibility(View.GONE);
        this.handler.activity.backDisabled = true;
        this.handler.activity.tabHost.setCurrentTab(0);
        ((CurrentOrderProcedureActivity) this.handler.activity.getCurrentActivity()).setOrderData(null, this.position, 0, 1350, true, this.handler.activity.statusHandler);
        this.handler.activity.secondaryDialog = null;
        MobclickAgent.onEvent(this.handler.activity, "repeat_send");
        StatService.trackCustomEvent(this.handler.activity, "ordering_multi_fail_repeat");
    }

    @Override
    public void onCancel() {
        // Cancel posts what=300 with this slot in arg1, which WorkflowHandler handles by removing
        // that order.
        Message message = new Message();
        message.what = 300;
        message.arg1 = this.position;
        this.handler.activity.statusHandler.sendMessage(message);
        MobclickAgent.onEvent(this.handler.activity, "cancle_timeout");
        StatService.trackCustomEvent(this.handler.activity, "ordering_multi_fail_cancel");
    }
}
