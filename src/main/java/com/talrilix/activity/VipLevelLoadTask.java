/*
 * Runs after a VIP-level request, but only while the person-center activity is not finishing. It
 * hides the loading dialog and, based on the stored VipLevelInfoResponse, shows either a generic
 * data-failure dialog or the response's error comment. Both dialogs finish the activity on
 * confirm.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.VipLevelInfoResponse;

class VipLevelLoadTask implements Runnable {
    final PersonCenterActivity activity;

    VipLevelLoadTask(PersonCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.isFinishing()) {
            this.activity.dismissLoadingDialog();
            VipLevelInfoResponse infoResponse = (VipLevelInfoResponse) BusinessFactory.getResponseBeanByName(VipLevelInfoResponse.class.getName());
            if (infoResponse == null || infoResponse.getErrorCode() == 0) {
                new VipDataFailDialog(this).showConfirmDialog(this.activity, this.activity.getResources().getString(R.string.get_data_fail));
            } else {
                new VipErrorDialog(this).showConfirmDialog(this.activity, infoResponse.getErrorComment());
            }
        }
    }
}
