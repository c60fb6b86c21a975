/*
 * Shows the outcome of a pay request as a dialog after closing the loading dialog.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.PayResponse;

class RechargeResultRunnable implements Runnable {
    final RechargeActivity activity;

    RechargeResultRunnable(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.dismissLoadingDialog();
        PayResponse response = (PayResponse)BusinessFactory.getResponseBeanByName("com.talrilix.business.PayResponse");
        // Only a stored response with a nonzero code shows the server's error comment. A missing
        // response and a code of 0 both fall through to the generic fail text.
        if(response != null && response.getErrorCode() != 0) {
            RechargeErrorDialog errorDialog = new RechargeErrorDialog(this);
            String errorComment = response.getErrorComment();
            errorDialog.showConfirmDialog(this.activity, errorComment);
        } else {
            RechargeFailDialog failDialog = new RechargeFailDialog(this);
            failDialog.showConfirmDialog(this.activity, this.activity.getResources().getString(R.string.get_data_fail));
        }

    }
}
