/*
 * Runs after a discount request ends. Unless DrvPinlunActivity is finishing, it hides the loading
 * dialog and reads the GetDiscountResponse stored in BusinessFactory. A nonzero error code shows
 * the server's comment; otherwise the generic load-failure text is shown.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.GetDiscountResponse;

class DiscountLoadRunnable implements Runnable {
    final DrvPinlunActivity activity;

    DiscountLoadRunnable(DrvPinlunActivity drvpinlunactivity) {
        activity = drvpinlunactivity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.dismissLoadingDialog();
            GetDiscountResponse responseData = (GetDiscountResponse) BusinessFactory
                    .getResponseBeanByName(GetDiscountResponse.class.getName());
            // A null response and a response with error code 0 both fall through to the else
            // branch and show get_data_fail.
            if (responseData != null && responseData.getErrorCode() != 0) {
                new DiscountErrorDialog(this).showConfirmDialog(activity, responseData.getErrorComment());
            } else {
                new DiscountFailDialog(this).showConfirmDialog(activity, activity.getResources().getString(R.string.get_data_fail));
            }
        }
    }
}
