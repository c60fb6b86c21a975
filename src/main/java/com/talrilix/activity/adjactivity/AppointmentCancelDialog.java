/*
 * Confirmation dialog that CancelButtonListener shows for orders that are not type 8 and have
 * state 10 or below. Confirming requests pay info for the current order id and logs two analytics
 * events; dismissing does nothing.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.customView.AbstractConfirmDialog;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

class AppointmentCancelDialog extends AbstractConfirmDialog {
    private final CancelButtonListener owner;

    AppointmentCancelDialog(CancelButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.owner.requestPayInfo(owner.owner.orderDetailResponse.getOrderDetail().getOrderId());
        MobclickAgent.onEvent(owner.owner, "appointment_cancle_order");
        StatService.trackCustomEvent(owner.owner, "ordering_cancel_booking");
    }

    @Override
    public void onCancel() {

    }
}
