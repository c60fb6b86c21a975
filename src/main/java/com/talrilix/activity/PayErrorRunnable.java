/*
 * Handles a failed pay request on DrvPinlunActivity after dismissing the loading dialog. If the
 * stored PayResponse carries a non-zero code, it shows the server's error comment. Otherwise it
 * shows a generic fetch-failure dialog.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.PayResponse;

//支付
class PayErrorRunnable implements Runnable {
    PayErrorRunnable(DrvPinlunActivity host) {
        activity = host;
    }

    @Override
    public void run() {
        // Nothing is shown while the activity is finishing.
        if (!activity.isFinishing()) {
            activity.dismissLoadingDialog();
            PayResponse payResponse = (PayResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.PayResponse");
            if (payResponse != null && payResponse.getErrorCode() != 0) {
                PayErrorTipTask task = new PayErrorTipTask(this);
                task.showConfirmDialog(activity, payResponse.getErrorComment());
            } else {
                FetchFailTipTask task = new FetchFailTipTask(this);
                task.showConfirmDialog(activity,
                        activity.getResources().getString(R.string.get_data_fail));
            }
        }
    }

    private final DrvPinlunActivity activity;

}
