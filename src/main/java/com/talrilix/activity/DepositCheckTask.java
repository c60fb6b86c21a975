/*
 * Shows the outcome of a deposit response on PostOrderActivity as a dialog, after hiding the
 * loading dialog.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.DepositResponse;

class DepositCheckTask implements Runnable {
    final PostOrderActivity activity;

    DepositCheckTask(PostOrderActivity postorderactivity) {
        super();
        this.activity = postorderactivity;
    }

    public void run() {
        activity.dismissLoadingDialog();
        DepositResponse response = (DepositResponse) BusinessFactory
                .getResponseBeanByName("com.talrilix.business.DepositResponse");

        // Returns here once the activity is finishing, so no dialog is opened on it.
        if (activity.isFinishing()) {
            return;
        }
        // A null response gets the generic request_lose text. Any other response has its error
        // comment shown, whatever its error code.
        if (response == null) {
            DepositNetworkLoseAction action = new DepositNetworkLoseAction(
                    this);
            action.showConfirmDialog(activity,
                    activity.getResString(R.string.request_lose));
        } else {
            DepositErrorDialogAction action = new DepositErrorDialogAction(
                    this);
            action.showConfirmDialog(activity, response.getErrorComment());
        }
    }

}
