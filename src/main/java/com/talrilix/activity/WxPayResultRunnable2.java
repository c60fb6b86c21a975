/*
 * Runs after a WeChat pay request for DrvDJPinlunActivity ends. It hides the loading dialog and
 * reads the stored WXPayResponse. A nonzero error code shows the server comment; a null response
 * or a zero code shows the generic load-failure text.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.WXPayResponse;

class WxPayResultRunnable2 implements Runnable {
    final DrvDJPinlunActivity activity;

    WxPayResultRunnable2(DrvDJPinlunActivity dJPinlunActivity) {
        activity = dJPinlunActivity;
    }

    @Override
    public void run() {
        // Returns early while the activity is finishing, so no dialog is built for a screen that
        // is closing.
        if (activity.isFinishing()) {
            return;
        }
        activity.dismissLoadingDialog();

        WXPayResponse responseData = (WXPayResponse) BusinessFactory
                .getResponseBeanByName(WXPayResponse.class.getName());
        if (responseData != null && responseData.getErrorCode() != 0) {
            new WxPayErrorDialog(this).showConfirmDialog(activity,
                    responseData.getErrorComment());
        } else {
            new WxPayFailDialog(this).showConfirmDialog(activity,
                    activity.getResources().getString(R.string.get_data_fail));
        }

    }
}
