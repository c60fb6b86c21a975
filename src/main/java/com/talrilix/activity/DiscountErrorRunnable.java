/*
 * Handles a failed discount request for DrvDJPinlunActivity. It dismisses the loading dialog, then
 * shows one of two message dialogs.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.GetDiscountResponse;

class DiscountErrorRunnable implements Runnable {
    final DrvDJPinlunActivity activity;

    DiscountErrorRunnable(DrvDJPinlunActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.dismissLoadingDialog();
        GetDiscountResponse response = (GetDiscountResponse) BusinessFactory
                .getResponseBeanByName("com.talrilix.business.GetDiscountResponse");
        // A missing response or error code 0 shows the generic failure text. Any other code shows
        // the server's comment instead.
        if (response == null || response.getErrorCode() == 0) {
            new DiscountFetchFailCallback(this).showConfirmDialog(activity, activity.getResources().getString(R.string.get_data_fail));
        } else {
            new DiscountErrorCallback(this).showConfirmDialog(activity, response.getErrorComment());
        }
    }
}
