/*
 * Reports a failed recharge in DepositActivity. After dismissing the loading dialog, and only if
 * the activity is not finishing, it shows one of two dialogs. With no DepositResponse stored it
 * shows the recharge-failure text; otherwise it shows the server's error comment.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.DepositResponse;

class RechargeResponseRunnable implements Runnable {
    final DepositActivity activity;

    RechargeResponseRunnable(DepositActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.dismissLoadingDialog();
        DepositResponse result = (DepositResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.DepositResponse");
        if (!activity.isFinishing()) {
            if (result == null) {
                new RechargeLoseCallback(this).showConfirmDialog(activity, activity.getResString(R.string.recharge_loser));
            } else {
                new RechargeErrorCallback(this).showConfirmDialog(activity, result.getErrorComment());
            }
        }
    }
}
