/*
 * Finishes a deposit on the UI thread. After hiding the loading dialog it reads the cached deposit
 * response and picks one of three dialogs. Error code 0 shows the success text, and confirming
 * that dialog sends the user back. Any other code shows the server's error comment, and a null
 * response shows the generic load-failure text.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.DepositResponse;

class DepositRunnable implements Runnable {
    final MyAccountActivity activity;

    DepositRunnable(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissLoadingDialog();
        DepositResponse response = (DepositResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.DepositResponse");
        // No dialog is shown at all while the activity is finishing, though the loading dialog is
        // still dismissed above.
        if (!activity.isFinishing()) {
            if (response != null) {
                if (response.getErrorCode() == 0) {

                    new DepositSuccessCallback(this).showConfirmDialog(activity, activity.getResString(R.string.exchange_success));

                } else {
                    new DepositErrorCallback2(this).showConfirmDialog(activity, response.getErrorComment());
                }
            } else {
                new DepositFailCallback(this).showConfirmDialog(activity, activity.getResources().getString(R.string.get_data_fail));
            }
        }
    }
}
