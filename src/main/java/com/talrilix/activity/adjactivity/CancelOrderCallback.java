/*
 * Receives the result of a cancel-grab request for OrderStateActivity. Nothing happens if the
 * activity is finishing. Otherwise it hides the loading view, then chooses the outcome from the
 * order state and the deducted amount, or shows the failure message.
 */
package com.talrilix.activity.adjactivity;

import android.view.View;

import com.talrilix.api.OrderApi;
import com.talrilix.okhttp.model.OrderCancelGrabModel;

class CancelOrderCallback implements OrderApi.CancelGrabListener {
    /**
     * Package-visible so the two result dialogs can finish the activity through it.
     */
    final OrderStateActivity owner;

    CancelOrderCallback(OrderStateActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(OrderCancelGrabModel response) {
        if (!owner.isFinishing()) {
            owner.hideLoading();
            if (response != null) {
                if (owner.orderDetailResponse.getOrderDetail().getState() > 15) {
                    // Above state 15, a zero or negative deduction shows the reward-return notice
                    // instead of a dialog, so the activity stays open.
                    if (response.getDeductedAmount() > 0) {
                        new CancelGrabSuccessDialog(this).showConfirmDialog(owner, "取消订单成功！");
                    } else {
                        owner.rewardReturnNoticeView.setVisibility(View.VISIBLE);
                    }
                } else {
                    new CancelGrabNoticeDialog(this).showConfirmDialog(owner, "取消订单成功！");
                }
            } else {
                owner.showMessage("取消订单失败！");
            }
        }
    }

    @Override
    public void onFailure(String message) {
        if (!owner.isFinishing()) {
            owner.hideLoading();
            owner.showMessage(message);
        }
    }
}
