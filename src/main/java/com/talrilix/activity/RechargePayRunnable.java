/*
 * After the pay request, closes the loading dialog and reads the stored PayResponse. With error
 * code 0, it passes the activity's amount and the response's parameter value to b_2; otherwise it
 * shows the generic fail dialog.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.PayResponse;
import com.alipay.sdk.g.b_2;

class RechargePayRunnable implements Runnable {
    final RechargeActivity activity;

    RechargePayRunnable(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.dismissLoadingDialog();
        PayResponse response = (PayResponse)BusinessFactory.getResponseBeanByName("com.talrilix.business.PayResponse");
        if(response != null && response.getErrorCode() == 0) {
            new b_2(this.activity).a(this.activity.amount, response.getParamValue(), 1);
        } else {
            // A missing response lands here, as well as any nonzero code.
            RechargePayFailDialog dialog = new RechargePayFailDialog(this);
            dialog.showConfirmDialog(this.activity, this.activity.getResources().getString(R.string.get_data_fail));
        }

    }
}
