/*
 * Continues payment on DrvPinlunActivity once the pay request returns. A stored PayResponse with
 * code 0 passes the activity's payAmount, its param value and 1 to a helper from the Alipay SDK
 * package. Any other result shows a fetch-failure dialog.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.PayResponse;

//支付
class PayResultRunnable implements Runnable {
    PayResultRunnable(DrvPinlunActivity host) {
        activity = host;
    }

    @Override
    public void run() {
        // The whole step is skipped if the activity is finishing. The loading dialog is closed
        // before either outcome.
        if (!activity.isFinishing()) {
            activity.dismissLoadingDialog();
            PayResponse payResponse = (PayResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.PayResponse");
            if (payResponse != null && payResponse.getErrorCode() == 0) {
                String param = payResponse.getParamValue();
                com.alipay.sdk.g.b_2 alipayHelper = new com.alipay.sdk.g.b_2(activity);
                alipayHelper.a(activity.payAmount, param, 1);

            } else {
                PayFailTipTask task = new PayFailTipTask(this);
                task.showConfirmDialog(activity,
                        activity.getResources().getString(R.string.get_data_fail));
            }
        }
    }

    private final DrvPinlunActivity activity;

}
