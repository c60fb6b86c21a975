/*
 * UI-thread step after a payment request. It hides the loading dialog, then reads the cached pay
 * response. On error code 0 it passes the response's parameter string, the selected amount and the
 * value 1 to b_2.a; otherwise it shows the load-failure dialog.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.PayResponse;
import com.alipay.sdk.g.b_2;

class AlipayRunnable implements Runnable {
    final MyAccountActivity activity;

     AlipayRunnable(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissLoadingDialog();
        PayResponse pay = (PayResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.PayResponse");
        // A null response and a nonzero error code both fall through to the failure dialog.
        if (pay != null && pay.getErrorCode() == 0) {
            String orderInfo = pay.getParamValue();
            new b_2(activity).a(activity.selectedAmount, orderInfo, 1);
        } else {
            new AlipayFailCallback(this).showConfirmDialog(activity, activity.getResources().getString(R.string.get_data_fail));
        }
    }
}
