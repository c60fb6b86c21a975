/*
 * Reports an unsuccessful payment request. It hides the loading dialog and shows either the
 * server's error comment or the fetch-failure string.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.WXPayResponse;

class WxPayErrorTask implements Runnable {
    final DrvPinlunActivity activity;

    WxPayErrorTask(DrvPinlunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.dismissLoadingDialog();
            WXPayResponse response = (WXPayResponse) BusinessFactory
                    .getResponseBeanByName("com.talrilix.business.WXPayResponse");
            // Any non-zero errorCode shows the bean's own comment; a null bean or code 0 falls
            // back to the generic string.
            if (response != null && response.getErrorCode() != 0) {
                new PinlunCallbackOne2(this).showConfirmDialog(activity, response.getErrorComment());
            } else {
                new PinlunCallbackTwo2(this).showConfirmDialog(activity,
                        activity.getResources().getString(R.string.get_data_fail));
            }
        }
    }
}
