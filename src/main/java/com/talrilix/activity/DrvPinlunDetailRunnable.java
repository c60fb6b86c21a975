/*
 * Shows order details in DrvDJPinlunActivity once they are loaded. It dismisses the loading dialog
 * and passes the stored order detail to showOrder. A missing response or detail leaves the screen
 * unchanged.
 */
package com.talrilix.activity;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.OrderDetailResponse;

class DrvPinlunDetailRunnable implements Runnable {
    final DrvDJPinlunActivity activity;

    DrvPinlunDetailRunnable(DrvDJPinlunActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.dismissLoadingDialog();
        OrderDetailResponse response = (OrderDetailResponse) BusinessFactory
                .getResponseBeanByName("com.talrilix.business.OrderDetailResponse");
        if (response != null && response.getOrderDetail() != null) {
            response.getOrderDetail().getState();
            activity.showOrder(response.getOrderDetail());
        }
    }
}
