/*
 * After hiding the loading dialog, reads the cached WeChat pay response and, only when it exists
 * with error code 200, constructs a WeChatPay from the activity and that response. Every other
 * case shows nothing.
 */
package com.talrilix.activity;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.WXPayResponse;
import com.soltetia.sak.pay.WeChatPay;

class WxPayLaunchRunnable implements Runnable {

    final MyAccountActivity activity;

    WxPayLaunchRunnable(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissLoadingDialog();
        WXPayResponse pay = (WXPayResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.WXPayResponse");
        if (pay != null && pay.getErrorCode() == 200) {
            new WeChatPay(activity, pay);
        }
    }
}
