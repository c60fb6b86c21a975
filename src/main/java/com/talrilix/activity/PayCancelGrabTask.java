/*
 * Handles the reply to an order cancel on the payment notice. After hiding the loading dialog, it
 * reads the cancel response and shows one of three dialogs.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.CancelGrabResponse;

class PayCancelGrabTask implements Runnable {

    final PayNoticeActivity owner;

    PayCancelGrabTask(PayNoticeActivity activity) {
        this.owner = activity;
    }

    @Override
    public void run() {
        owner.dismissLoadingDialog();
        final CancelGrabResponse response = (CancelGrabResponse) BusinessFactory
                .getResponseBeanByName("com.talrilix.business.CancelGrabResponse");
        // Success opens a dialog whose buttons both close the screen. A reported failure or a null
        // response opens a dialog whose callbacks do nothing.
        if (response != null) {
            if (response.isSuccess()) {
                new PayCancelSuccessDialog(this).showConfirmDialog(
                        owner, "取消订单成功！");
            } else {
                new PayCancelFailDialog(this).showConfirmDialog(
                        owner, "取消订单失败！");
            }
        } else {
            new PayCancelErrorDialog(this).showConfirmDialog(
                    owner, owner.getResources().getString(R.string.get_data_fail));
        }
    }

}
