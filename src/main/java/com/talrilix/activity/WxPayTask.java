/*
 * Starts the payment once the pay request returns. With errorCode 200 it constructs WeChatPay from
 * the activity and the response, and the instance is not kept.
 */
package com.talrilix.activity;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.WXPayResponse;
import com.soltetia.sak.pay.WeChatPay;

class WxPayTask implements Runnable {
    final DrvPinlunActivity activity;

    WxPayTask(DrvPinlunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.dismissLoadingDialog();
            WXPayResponse response = (WXPayResponse) BusinessFactory
                    .getResponseBeanByName("com.talrilix.business.WXPayResponse");
            // A null bean or any code other than 200 ends silently after the loading dialog is
            // hidden.
            if (response != null && response.getErrorCode() == 200) {
                new WeChatPay(activity, response);
            }
        }
    }
}
