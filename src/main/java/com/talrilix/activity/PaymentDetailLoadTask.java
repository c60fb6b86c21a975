/*
 * Consumes a loaded payment-detail response on the evaluation page. It hides the loading dialog,
 * then either applies the data through the activity's static helper or shows a retry prompt.
 */
package com.talrilix.activity;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.PaymentDetailResponse;

class PaymentDetailLoadTask implements Runnable {
    final DrvPinlunActivity activity;

    PaymentDetailLoadTask(DrvPinlunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Does nothing once the activity is finishing, so neither the data nor a dialog is applied
        // to a closing window.
        if (!activity.isFinishing()) {
            activity.dismissLoadingDialog();
            PaymentDetailResponse response = (PaymentDetailResponse) BusinessFactory
                    .getResponseBeanByName("com.talrilix.business.PaymentDetailResponse");
            // Only errorCode 200 counts as success; a null bean or any other code shows the fixed
            // failure text.
            if (response != null && response.getErrorCode() == 200) {
                DrvPinlunActivity.applyPaymentDetail(activity, response);
            } else {
                new PaymentDetailErrorCallback(this).showConfirmDialog(activity, "获取数据失败，请重试");
            }
        }
    }
}
