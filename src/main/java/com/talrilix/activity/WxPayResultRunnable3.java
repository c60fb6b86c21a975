/*
 * Hides the loading dialog, then reads the cached WeChat pay response. A nonzero error code shows
 * its error comment, while a null response or error code 0 shows the load-failure text.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.WXPayResponse;

class WxPayResultRunnable3 implements Runnable {
    final MyAccountActivity activity;

     WxPayResultRunnable3(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissLoadingDialog();
        WXPayResponse pay = (WXPayResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.WXPayResponse");
        if (pay != null && pay.getErrorCode() != 0) {
            new WxPayErrorCallback(this).showConfirmDialog(activity, pay.getErrorComment());
        } else {
            new WxPayFailCallback(this).showConfirmDialog(activity, activity.getResources().getString(R.string.get_data_fail));
        }
    }
}
