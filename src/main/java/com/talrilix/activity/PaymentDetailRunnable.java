/*
 * Applies a loaded payment detail to DrvDJPinlunActivity after dismissing the loading dialog.
 */
package com.talrilix.activity;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.PaymentDetailResponse;

class PaymentDetailRunnable implements Runnable {
    final DrvDJPinlunActivity activity;

    PaymentDetailRunnable(DrvDJPinlunActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.dismissLoadingDialog();
        PaymentDetailResponse response = (PaymentDetailResponse) BusinessFactory
                .getResponseBeanByName("com.talrilix.business.PaymentDetailResponse");
        // Only error code 200 counts as success. A missing response or any other code shows a
        // fixed failure message instead.
        if (response == null || response.getErrorCode() != 200) {
            new PaymentFetchFailCallback(this).showConfirmDialog(activity, "获取数据失败，请重试");
        } else {
            activity.updatePaymentDetail(response);
        }
    }
}
