/*
 * Confirmation dialog that CancelButtonListener shows for type-8 orders above state 14 with a
 * stored nonzero reward price. Confirming calls requestOrderDetail for the current order and logs
 * two analytics events; cancelling does nothing.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.customView.AbstractConfirmDialog;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

class RewardCancelConfirmDialog extends AbstractConfirmDialog {
    private final CancelButtonListener owner;

    RewardCancelConfirmDialog(CancelButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.owner.requestOrderDetail(owner.owner.orderDetailResponse.getOrderDetail().getOrderId());
        MobclickAgent.onEvent(owner.owner, "appointment_cancle_order");
        StatService.trackCustomEvent(owner.owner, "ordering_cancel_booking");
    }

    @Override
    public void onCancel() {

    }
}
