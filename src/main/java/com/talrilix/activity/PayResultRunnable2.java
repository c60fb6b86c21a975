/*
 * Hides the loading dialog, then reads the cached pay response. A nonzero error code shows its
 * error comment in a dialog, while a null response or error code 0 shows the generic load-failure
 * text.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.PayResponse;

class PayResultRunnable2 implements Runnable {
    final MyAccountActivity activity;

     PayResultRunnable2(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissLoadingDialog();
        PayResponse checkResp = (PayResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.PayResponse");
        if (checkResp != null && checkResp.getErrorCode() != 0) {
            new PayResultErrorCallback(this).showConfirmDialog(activity, checkResp.getErrorComment());
        } else {
            new PayResultFailCallback(this).showConfirmDialog(activity, activity.getResources().getString(R.string.get_data_fail));
        }
    }
}
