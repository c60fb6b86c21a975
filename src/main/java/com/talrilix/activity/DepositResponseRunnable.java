/*
 * Reacts to a code-exchange response in DepositActivity. After dismissing the loading dialog, and
 * only while the activity is not finishing, it picks one of three dialogs based on the stored
 * DepositResponse.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.DepositResponse;

class DepositResponseRunnable implements Runnable {
    final DepositActivity activity;

    DepositResponseRunnable(DepositActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.dismissLoadingDialog();
        DepositResponse result = (DepositResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.DepositResponse");
        if (!activity.isFinishing()) {
            if (result != null) {
                // Error code 0 is success: coupons are reloaded and a success dialog is shown,
                // whose confirm clears the code input.
                if (result.getErrorCode() == 0) {
                    activity.loadCoupons();
                    new ExchangeSuccessCallback(this).showConfirmDialog(activity, activity.getResString(R.string.exchange_success));
                } else {
                    // Any nonzero code shows the server's own error comment.
                    new DepositErrorCallback(this).showConfirmDialog(activity, result.getErrorComment());
                }
            } else {
                // A missing response falls back to the generic get-data-fail text.
                new DepositDataFailCallback(this).showConfirmDialog(activity, activity.getResources().getString(R.string.get_data_fail));
            }
        }
    }
}
