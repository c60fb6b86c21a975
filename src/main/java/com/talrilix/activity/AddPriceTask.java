/*
 * Handles an unsuccessful add-price request by hiding the loading dialog and showing a confirm
 * dialog. The dialog holds either the server's error text or a generic fetch-failure string.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.RewardDriverResponse;

class AddPriceTask implements Runnable {
    final AddPriceActivity activity;

    AddPriceTask(AddPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Skipped while the activity is finishing, so no dialog is attached to a window that is
        // closing.
        if (!activity.isFinishing()) {
            activity.dismissLoadingDialog();
            RewardDriverResponse response = (RewardDriverResponse) BusinessFactory
                    .getResponseBeanByName("com.talrilix.business.RewardDriverResponse");
            // A non-null bean supplies its own error comment; null means no response was parsed,
            // so the stock failure string is shown instead.
            if (response != null) {
                new DialogTaskOne(this).showConfirmDialog(activity, response.getErrorComment());
            } else {
                new ConfirmTipTask(this).showConfirmDialog(activity,
                        activity.getResources().getString(R.string.get_data_fail));
            }
        }
    }
}
