/*
 * Main-thread handler for complaint results posted by ComplainResultCallback. Message what 1 shows
 * a success dialog whose confirm closes the screen, and what 2 shows an error dialog. Both cases
 * dismiss the loading dialog first and skip the dialog while the activity is finishing. Any other
 * code is ignored.
 */
package com.talrilix.activity;

import android.os.Handler;
import android.os.Message;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.TongYongResponse;

class DrvComplainHandler extends Handler {
    final DrvComplainActivity activity;

    DrvComplainHandler(DrvComplainActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        TongYongResponse response;
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.dismissLoadingDialog();
                if (!activity.isFinishing()) {
                    new ComplainSuccessCallback(this).showConfirmDialog(activity, activity.getResString(R.string.submit_success));
                    return;
                }
                return;
            case 2:
                activity.dismissLoadingDialog();
                if (!activity.isFinishing()) {
                    // The error text comes from the TongYongResponse stored in BusinessFactory.
                    // Without one, the generic get-data-fail text is shown instead.
                    response = (TongYongResponse) BusinessFactory
                            .getResponseBeanByName("com.talrilix.business.TongYongResponse");
                    if (response == null) {
                        new ComplainDataFailCallback(this).showConfirmDialog(activity, activity.getResources().getString(R.string.get_data_fail));
                        return;
                    }
                    new ComplainErrorCallback(this).showConfirmDialog(activity, response.getErrorComment());
                    return;
                }
                return;
            default:
                return;
        }
    }
}
