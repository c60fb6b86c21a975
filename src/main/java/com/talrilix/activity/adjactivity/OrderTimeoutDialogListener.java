/*
 * Dialog shown for a timed-out order on OrderStateActivity. Confirm calls refreshDiscount, and
 * cancel closes the screen. Both record the choice with Umeng and Tencent statistics.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.customView.AbstractConfirmDialog;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

class OrderTimeoutDialogListener extends AbstractConfirmDialog {
    final OrderStateActivity activity;

    OrderTimeoutDialogListener(OrderStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.refreshDiscount();
        MobclickAgent.onEvent(activity, "repeat_send");
        StatService.trackCustomEvent(activity, "ordering_single_fail_alert_repeat");
    }

    @Override
    public void onCancel() {
        activity.finish();
        MobclickAgent.onEvent(activity, "cancle_timeout");
        StatService.trackCustomEvent(activity, "ordering_single_fail_alert_cancel");
    }
}
