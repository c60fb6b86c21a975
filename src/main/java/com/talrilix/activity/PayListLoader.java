/*
 * Hides the loading dialog, then reads the cached pay-list response and shows a dialog. A nonzero
 * error code shows the response's error comment; every other case, a null response or error code
 * 0, shows the load-failure text.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.PayListResponse;

class PayListLoader implements Runnable {
    final MyAccountActivity activity;

     PayListLoader(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissLoadingDialog();
        PayListResponse checkResp = (PayListResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.PayListResponse");
        if (checkResp != null && checkResp.getErrorCode() != 0) {
            new PayListErrorCallback(this).showConfirmDialog(activity, checkResp.getErrorComment());
        } else {
            new PayListFailCallback(this).showConfirmDialog(activity, activity.getResources().getString(R.string.get_data_fail));
        }
    }
}
