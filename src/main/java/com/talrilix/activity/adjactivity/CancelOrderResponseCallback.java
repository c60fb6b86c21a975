/*
 * Receives the result of a normal cancel request for OrderStateActivity. A non-null response with
 * its success flag set shows the success dialog, which closes the activity. A null or unsuccessful
 * response, or a failure, shows a message and leaves the activity open. All of this is skipped
 * once the activity is finishing.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.R;
import com.talrilix.api.OrderApi;
import com.talrilix.okhttp.base.ResponseData;

class CancelOrderResponseCallback implements OrderApi.CancelNormalListener {
    /**
     * Package-visible so CancelOrderResultDialog can finish the activity through it.
     */
    final OrderStateActivity owner;

    CancelOrderResponseCallback(OrderStateActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ResponseData response) {
        if (!owner.isFinishing()) {
            owner.hideLoading();
            if (response != null && response.isIsSuccess()) {
                new CancelOrderResultDialog(this).showConfirmDialog(owner, owner.getResources().getString(R.string.cancel_order_succeed));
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
