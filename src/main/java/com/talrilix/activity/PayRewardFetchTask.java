/*
 * Reports a failed pay-way fetch on the reward screen by hiding the loading dialog and showing an
 * error dialog.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.PaywayInfoResponse;

class PayRewardFetchTask implements Runnable {

    final PayRewardActivity owner;

    PayRewardFetchTask(PayRewardActivity activity) {
        this.owner = activity;
    }

    @Override
    public void run() {
        // Nothing runs once the screen is finishing, so no dialog is opened on a closing activity.
        if (!owner.isFinishing()) {
            owner.dismissLoadingDialog();
            final PaywayInfoResponse response = (PaywayInfoResponse) BusinessFactory
                    .getResponseBeanByName("com.talrilix.business.PaywayInfoResponse");
            // A nonzero error code shows the server comment; a null response or code 0 shows the
            // generic text.
            if (response != null && response.getErrorCode() != 0) {
                new PayRewardFetchErrorDialog(this).showConfirmDialog(
                        owner, response.getErrorComment());
            } else {
                new PayRewardFetchFailDialog(this).showConfirmDialog(
                        owner, owner.getResources().getString(R.string.get_data_fail));
            }
        }
    }

}
