/*
 * Shows the outcome of a cancel request after hiding the loading dialog. It shows the response's
 * error comment whether or not the cancel succeeded, or the generic failure text when no response
 * was read.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.CancelGrabResponse;

class PayCancelResultTask implements Runnable {

    final PayNoticeActivity owner;

    PayCancelResultTask(PayNoticeActivity activity) {
        this.owner = activity;
    }

    @Override
    public void run() {
        owner.dismissLoadingDialog();
        final CancelGrabResponse response = (CancelGrabResponse) BusinessFactory
                .getResponseBeanByName("com.talrilix.business.CancelGrabResponse");
        if (response != null) {
            new PayCancelResultDialog(this).showConfirmDialog(
                    owner, response.getErrorComment());
        } else {
            new PayCancelFetchErrorDialog(this).showConfirmDialog(
                    owner, owner.getResources().getString(R.string.get_data_fail));
        }
    }

}
