/*
 * Ends a deposit request on the UI thread. It hides the loading dialog, reads the cached deposit
 * response and, if the activity is still open, shows the recharge-loss message when there is no
 * response, or the response's error comment otherwise.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.DepositResponse;

class DepositLossRunnable implements Runnable {
    final MyAccountActivity activity;

     DepositLossRunnable(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissLoadingDialog();
        DepositResponse response = (DepositResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.DepositResponse");
        if (!activity.isFinishing()) {
            if (response == null) {
                new DepositLossCallback(this).showConfirmDialog(activity, activity.getResString(R.string.recharg_loss));

            } else {
                // The error code is not checked here, so a response with any code, including 0,
                // goes to the comment dialog.
                new DepositMessageCallback(this).showConfirmDialog(activity, response.getErrorComment());
            }
        }
    }
}
