/*
 * UI-thread task that closes the loading dialog and shows a failure confirm dialog for the
 * pay-list request, using the server's error text when one is available.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.PayListResponse;

class PayListCheckTask implements Runnable {
    final SelectMoneyActivity activity;

    PayListCheckTask(SelectMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissLoadingDialog();
        PayListResponse response = (PayListResponse) BusinessFactory.getResponseBeanByName(
                "com.talrilix.business.PayListResponse");
        // A response with a nonzero error code shows its errorComment; a null response falls
        // through to the generic get_data_fail text.
        if (response != null && response.getErrorCode() != 0) {
            new PayListErrorCallback2(this).showConfirmDialog(
                    activity,
                    response.getErrorComment()
            );
        } else {
            new PayListFailCallback2(this).showConfirmDialog(
                    activity,
                    activity.getResources().getString(R.string.get_data_fail)
            );
        }
    }
}
